package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import ftpe.classes.AppState;

/**
 * Main screen. Fancy Text and Text Collage pick a picture for their editor (AppState.mode says
 * which), Saved pictures lists the saved ones, and the menu button opens the privacy menu.
 */
public class FireTxtMainActivity extends Activity {

    View anchorView;

    /**
     * Picks a picture the way the editors do. Request code 1 is handled in onActivityResult.
     */
    public void openEditor() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AppState.pickedUri = data.getData();
            startActivity(new Intent(this, FireTxtMyCropActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_main);

        anchorView = findViewById(R.id.btn_menu);
        findViewById(R.id.btn_fancytext).setOnClickListener(new FontClickListener(this));
        findViewById(R.id.btn_textcollage).setOnClickListener(new GalleryClickListener(this));
        findViewById(R.id.btn_saved).setOnClickListener(new SaveImagesClickListener(this));
        anchorView.setOnClickListener(new PrivacyMenuClickListener(this));
    }
}
