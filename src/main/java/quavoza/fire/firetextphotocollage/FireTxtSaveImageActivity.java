/*
 * Shows AppState.currentBitmap and wires the back, save and share buttons to listeners that
 * receive this activity. onCreate sets savePath and parallel before any listener can run.
 * writeImage stores currentBitmap under a new name in the app's Pictures folder, while
 * prepareShareFile writes AppState.currentImage to one fixed file at the storage root. saveFolder
 * and writePng are static and are also used by the saved-pictures list and the tests.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ftpe.classes.AppState;

/**
 * Shows the finished picture, AppState.currentBitmap, and saves or shares it.
 */
public class FireTxtSaveImageActivity extends Activity {

    ProgressDialog progressDialog;
    String savePath;
    boolean parallel;
    File imageFile;
    Uri imageUri;

    /**
     * The folder named after the app in the external Pictures directory, where pictures are saved.
     */
    static File saveFolder(Context context) {
        // The folder's name is the app_name string. FireTxtSave_Images_ShowActivity lists this
        // same folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
    }

    static void writePng(Bitmap bitmap, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes AppState.currentBitmap as a PNG with a new name into savePath, made when missing.
     */
    void writeImage() {
        File folder = new File(savePath);
        // mkdirs creates any missing parent folders and does nothing when the folder already
        // exists.
        folder.mkdirs();
        // The name carries the current time in milliseconds, so a later save gets a larger number.
        writePng(AppState.currentBitmap, new File(folder, "FireText_" + System.currentTimeMillis() + ".png"));
    }

    Bitmap prepareOutput() {
        return AppState.currentBitmap;
    }

    void prepareShareFile() {
        // Fixed name, so each share overwrites the previous file.
        imageFile = new File(Environment.getExternalStorageDirectory(), "FireText_share.png");
        writePng(AppState.currentImage, imageFile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_save_image);

        savePath = saveFolder(this).getPath();
        // True on API level 11 and above, false below.
        parallel = Build.VERSION.SDK_INT >= 11;
        ((ImageView) findViewById(R.id.ivsave)).setImageBitmap(AppState.currentBitmap);
        findViewById(R.id.imgback_save).setOnClickListener(new SaveImageBackClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new FireTxtSaveClickListener(this));
        findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
    }
}
