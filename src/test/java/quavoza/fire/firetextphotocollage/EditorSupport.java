package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Pictures, colour picks and pixel counts that the editors' tests share.
 */
class EditorSupport {

    /** A w x h picture, left half one colour, right half another. */
    static Bitmap picture(int w, int h, int left, int right) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(right);
        Paint p = new Paint();
        p.setColor(left);
        c.drawRect(0, 0, w / 2, h, p);
        return b;
    }

    static File pngFile(Bitmap b) throws IOException {
        File f = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps swatch k of the colour picker that is showing, then "ok"; gives the swatch's colour. */
    static int pickColour(int k) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        swatches.getChildAt(k).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((android.graphics.drawable.ColorDrawable) swatches.getChildAt(k).getBackground()).getColor();
    }

    /** How many pixels of row y differ from the colour bg. */
    static int columnsOtherThan(Bitmap b, int y, int bg) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            if (b.getPixel(x, y) != bg) n++;
        }
        return n;
    }

    /** How many pixels of column x differ from the colour bg. */
    static int rowsOtherThan(Bitmap b, int x, int bg) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            if (b.getPixel(x, y) != bg) n++;
        }
        return n;
    }

    static boolean hasPixel(Bitmap b, int colour) {
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (b.getPixel(x, y) == colour) return true;
            }
        }
        return false;
    }
}
