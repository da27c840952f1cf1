/*
 * Full-screen viewer. onCreate decodes the whole file at the given path on the UI thread and shows
 * it in ivimage; an unreadable file yields null and an empty view. The path is the one
 * SavedImagesAdapter.getImageId returns.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows the saved picture whose path comes in the "imageID" extra.
 */
public class FireTxtImage_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_image);

        ((ImageView) findViewById(R.id.ivimage)).setImageBitmap(
                BitmapFactory.decodeFile(getIntent().getStringExtra("imageID")));
    }
}
