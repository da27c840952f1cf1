package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import ftpe.classes.AppState;

/**
 * Shows the picture at AppState.pickedUri. Done crops it to its largest centred square, stores
 * that in AppState.currentBitmap and opens the step that AppState.mode names.
 */
public class FireTxtMyCropActivity extends Activity implements View.OnClickListener {

    Bitmap picture;

    static Bitmap cropSquare(Bitmap source) {
        int side = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
    }

    @Override
    public void onClick(View v) {
        AppState.currentBitmap = cropSquare(picture);
        if (AppState.mode.equals("textcollage")) {
            // The collage waits under this step for its request-500 result, handed on when the
            // letter collage ends.
            startActivityForResult(new Intent(this, FireTxtSetBGActivity.class), 500);
            return;
        }
        Class<?> editor = AppState.mode.equals("ft") ? FireTxtFancyTextActivity.class
                : FireTxtTextCollageActivity.class;
        Intent intent = new Intent(this, editor);
        // An editor that picked from inside itself is replaced, not stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_crop);

        try {
            InputStream in = getContentResolver().openInputStream(AppState.pickedUri);
            picture = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((ImageView) findViewById(R.id.ivcrop)).setImageBitmap(picture);
        findViewById(R.id.btn_done).setOnClickListener(this);
    }
}
