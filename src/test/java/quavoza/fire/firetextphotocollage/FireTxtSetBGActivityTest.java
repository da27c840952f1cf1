/*
 * Robolectric tests with native graphics for the step that places letter frames over a picture.
 * The first test follows the whole path from the collage editor through the gallery pick, the crop
 * screen and this screen and back again, checking the AppState lists of frames, masks and strips
 * that the screens hand on, and the mode values that mark each stage. The touch helper builds
 * multi-pointer motion events so the other two tests can check how drags, pinches and turns change
 * the letter compositor's image and the background image matrix.
 */
package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ftpe.classes.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireTxtSetBGActivityTest {

    @Test
    public void letterCollageFromTheCollageEditor() throws Exception {
        // AppState is reset here by hand because this class has no @Before, and its static lists
        // would otherwise carry over between tests.
        AppState.currentBitmap = EditorSupport.picture(100, 100, Color.WHITE, Color.WHITE);
        AppState.frameBitmaps = new ArrayList<Bitmap>();
        AppState.maskBitmaps = new ArrayList<Bitmap>();
        AppState.index = 0;
        FireTxtTextCollageActivity collage = Robolectric.buildActivity(FireTxtTextCollageActivity.class).setup().get();
        collage.textCollageButton.performClick();
        // Choosing horizontal in the orientation dialog is expected to start the gallery pick for
        // a result.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txthorizontal).performClick();
        IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        Uri picked = Uri.fromFile(EditorSupport.pngFile(EditorSupport.picture(300, 260, Color.GREEN, Color.GREEN)));
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(collage).getNextStartedActivityForResult();
        // Request code 500 marks the crop; at the end the collage gets a cancelled result for this
        // same code, which triggers the joining of the strips.
        assertEquals(500, crop.requestCode);
        FireTxtMyCropActivity cropper = Robolectric.buildActivity(FireTxtMyCropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        IntentForResult step = shadowOf(cropper).getNextStartedActivityForResult();
        FireTxtSetBGActivity setBg = Robolectric.buildActivity(FireTxtSetBGActivity.class, step.intent).setup().get();
        // The background image is expected to show the same bitmap object that
        // AppState.currentBitmap holds.
        assertSame(AppState.currentBitmap, ((android.graphics.drawable.BitmapDrawable) setBg.bgImage.getDrawable()).getBitmap());

        // The text dialog stays open on an empty text; a space has no frame, so "a b" gives two.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ivdone).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txttext)).setText("a b");
        dialog.findViewById(R.id.ivdone).performClick();
        assertFalse(dialog.isShowing());
        // The text view keeps the whole text, space included, even though only the letters get
        // frames.
        assertEquals("a b", setBg.textView.getText().toString());
        assertEquals(2, AppState.frameBitmaps.size());
        assertEquals(2, AppState.maskBitmaps.size());

        // The first press of next moves on to the second letter's frame; only the press after the
        // last letter finishes the screen.
        setBg.nextButton.performClick();
        assertSame(AppState.frameBitmaps.get(1),
                ((android.graphics.drawable.BitmapDrawable) setBg.charImage.getDrawable()).getBitmap());
        assertFalse(setBg.isFinishing());
        setBg.nextButton.performClick();
        assertTrue(setBg.isFinishing());
        // Mode "stk" is what the collage editor checks for before joining strips, and there is one
        // strip for each letter.
        assertEquals("stk", AppState.mode);
        assertEquals(2, AppState.stripBitmaps.size());
        // Each strip is the picture seen through its letter's window (frame opaque parts erased).
        Bitmap strip = AppState.stripBitmaps.get(0);
        // A strip 200 px wide, fully transparent at (10, 10) and plain green at (100, 100), shows
        // the frame's cut.
        assertEquals(200, strip.getWidth());
        assertEquals(0, Color.alpha(strip.getPixel(10, 10)));
        assertEquals(Color.GREEN, strip.getPixel(100, 100));

        // The step ends: the crop finishes, and the collage gets the cancelled result for 500.
        shadowOf(cropper).receiveResult(step.intent, Activity.RESULT_OK, null);
        assertTrue(cropper.isFinishing());
        shadowOf(collage).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // Runs the work posted to the main looper, so the joined strips reach the sticker view
        // before its pixels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EditorSupport.hasPixel(collage.stickerView.createBitmap(), Color.GREEN));
        // Once the strips are joined, mode drops back to "s" and the strip list is emptied.
        assertEquals("s", AppState.mode);
        assertTrue(AppState.stripBitmaps.isEmpty());
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pointer for each pair with ids 0, 1 and so on;
     * touch(MOVE, 100, 100, 300, 100), for example, gives two pointers on one line. An odd
     * trailing value is ignored, because n rounds down.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times, meta state, buttons, device, edge flags, source and flags are all
        // 0, and the precision is 1 on both axes.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void letterCompositorShowsWhatTouchMoves() {
        // Built directly on a bare activity, without a layout, so only the view's own touch
        // handling is tested.
        StickerView2 view = new StickerView2(Robolectric.buildActivity(Activity.class).get(), null);
        Bitmap clear = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A drag of (20, 30) should move the green picture so that (10, 10) falls outside it while
        // (50, 50) stays inside.
        view.setImages(EditorSupport.picture(100, 100, Color.GREEN, Color.GREEN), clear, clear);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(10, 10)));
        assertEquals(Color.GREEN, shown.getPixel(50, 50));
    }

    @Test
    public void touchMovesScalesAndTurnsThePicture() {
        AppState.currentBitmap = EditorSupport.picture(100, 100, Color.WHITE, Color.BLACK);
        FireTxtSetBGActivity setBg = Robolectric.buildActivity(FireTxtSetBGActivity.class).setup().get();
        float[] v = new float[9];

        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 30, 40));
        // The drag from (10, 10) to (30, 40) is expected to show as translation (20, 30), read
        // from a copy of the image matrix.
        new Matrix(setBg.bgImage.getImageMatrix()).getValues(v);
        assertEquals(20, v[Matrix.MTRANS_X], 0.01);
        assertEquals(30, v[Matrix.MTRANS_Y], 0.01);

        // Fingers 100 px apart, then 200 px apart on the same line: twice the size, no turn.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // ACTION_POINTER_DOWN with index 1 in the pointer index bits announces the second finger.
        setBg.bgImage.dispatchTouchEvent(touch(pointerDown, 100, 100, 200, 100));
        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 300, 100));
        new Matrix(setBg.bgImage.getImageMatrix()).getValues(v);
        assertEquals(2, v[Matrix.MSCALE_X], 0.01);
        assertEquals(0, v[Matrix.MSKEW_Y], 0.01);

        // The second finger swings a quarter turn round the first at the same distance: a turn.
        setBg.bgImage.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 200));
        new Matrix(setBg.bgImage.getImageMatrix()).getValues(v);
        // At a quarter turn with scale 2, the cosine term in MSCALE_X becomes 0 and the sine term
        // moves into MSKEW_Y as about ±2, more than the 0.5 margin.
        assertEquals(0, v[Matrix.MSCALE_X], 0.01);
        assertNotEquals(0, v[Matrix.MSKEW_Y], 0.5);
    }
}
