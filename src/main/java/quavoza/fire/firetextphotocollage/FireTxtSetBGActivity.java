/*
 * Prepares the text-strip background step. onCreate shows AppState.currentBitmap, opens the text
 * dialog, lists the frame and mask asset names, and wires the back, next and touch listeners.
 * loadFrameBitmaps turns AppState.text into characters. For each character found in
 * AppState.charKeys, it appends the frame and mask bitmaps at that key's index to the shared
 * AppState lists. The gesture helpers measure the first two pointers, and captureView draws a
 * laid-out view into a new bitmap.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ftpe.classes.AppState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Second step of the text collage. It shows AppState.currentBitmap as the background, asks for the
 * text, and loads the asset names that loadFrameBitmaps pairs with each letter.
 */
public class FireTxtSetBGActivity extends Activity {
    ImageView charImage, bgImage, galleryButton, backButton;
    ImageButton nextButton;
    TextView textView;
    /**
     * loadFrameBitmaps picks frameNames[j] and maskNames[j] for charKeys[j], so all three arrays
     * must line up by position.
     */
    String frameNames[], maskNames[];
    Bitmap bitmap;
    FrameLayout charFrame;
    float[] touchValues = null;
    float startAngle = 0, currentAngle = 0, startDistance = 1;
    int mode = 0;
    private Matrix imageMatrix = new Matrix();
    Matrix matrix = new Matrix();
    private Matrix tempMatrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF startPoint = new PointF(), midPoint = new PointF();

    // distance between the first two touch points
    final float distanceBetween(MotionEvent event) {
        // Needs two pointers down; pointers at (0,0) and (3,4) give 5.
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    // angle of the line between the first two touch points, in degrees
    float angleBetween(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // Gives the direction from pointer 1 to pointer 0, from -180 to 180 degrees; pointer 0 at
        // (1,1) and pointer 1 at (0,0) give 45.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Done passes the EditText and the dialog to TextConfirmClickListener; Cancel gets only the
     * dialog.
     */
    public void showTextDialog() {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.dialog, null);
        alert.setView(view);
        final android.support.v7.app.AlertDialog compile = alert.create();
        compile.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView txtTitle = (TextView) view.findViewById(R.id.dialogTitle);
        final EditText txtText = (EditText) view.findViewById(R.id.txttext);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.ivcancel);
        ImageView ivDone = (ImageView) view.findViewById(R.id.ivdone);
        ivCancel.setOnClickListener(new DialogOkClickListener(this, compile));
        ivDone.setOnClickListener(new TextConfirmClickListener(this, txtText, compile));
        compile.show();
    }

    /**
     * Returns null when the asset can't be opened or decoded, with no other sign of failure.
     */
    public static Bitmap loadAssetBitmap(final Context context, final String name) {
        Bitmap bitmap = null;
        AssetManager assetManager = context.getAssets();
        InputStream istr;

        try {
            istr = assetManager.open(name);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    private String[] listAssets(String assetDir) throws IOException {
        return getAssets().list(assetDir);
    }

    public void loadFrameBitmaps() {
        // Fixed at 200 slots: longer text overruns the array below, and unused slots keep char 0.
        AppState.textChars = new char[200];
        for (int i = 0; i < AppState.text.length(); i++) {
            char c;
            c = AppState.text.toLowerCase().charAt(i);
            AppState.textChars[i] = c;

        }
        // Walks all 200 slots and every key. A character with no key adds nothing, and a repeated
        // one adds again, so text "aba" with a and b as keys appends frames for a, b, a.
        for (int i = 0; i < AppState.textChars.length; i++) {
            char c1 = AppState.textChars[i];
            for (int j = 0; j < AppState.charKeys.length; j++) {
                char k = AppState.charKeys[j];
                if (c1 == k) {

                    Bitmap frameBitmap = loadAssetBitmap(
                            getApplicationContext(), "frame/" + frameNames[j]);
                    Bitmap maskBitmap = loadAssetBitmap(
                            getApplicationContext(), "mask/" + maskNames[j]);
                    // Both lists grow in step, so one index names one character in each. Nothing
                    // here clears them, so repeated calls keep appending.
                    AppState.frameBitmaps.add(frameBitmap);
                    AppState.maskBitmaps.add(maskBitmap);
                }

            }
        }

        // The list must hold at least one bitmap or get(0) throws; with empty lists that needs one
        // matched character.
        charImage.setImageBitmap(AppState.frameBitmaps.get(0));
    }

    /**
     * A width or height of 0, as before layout, makes createBitmap throw.
     */
    public Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        v.draw(c);
        return bitmap;
    }

    public void bindViews() {
        charFrame = (FrameLayout) findViewById(R.id.framechar);
        charImage = (ImageView) findViewById(R.id.imgchar);
        bgImage = (ImageView) findViewById(R.id.ivbg);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        textView = (TextView) findViewById(R.id.text);
        backButton = (ImageView) findViewById(R.id.imgback_tc);
        nextButton = (ImageButton) findViewById(R.id.btn_next_tc);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressWarnings("deprecation")

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.firetxtactivity_set_bg);
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView mAdView = (AdView) findViewById(R.id.adView);
            mAdView.loadAd(adRequest);
        } catch (Exception e) {

        }

        bindViews();
        // A fresh list for this strip run; FireTxtTextCollageActivity nulls this field when it
        // opens and reads it when a run ends.
        AppState.stripBitmaps = new ArrayList<Bitmap>();

        bgImage.setImageBitmap(AppState.currentBitmap);
        // Dialog clicks are handled only after onCreate returns, by which time the name arrays
        // below are set.
        showTextDialog();

        try {
            frameNames = listAssets("frame");
            maskNames = listAssets("mask");
        } catch (IOException e) {
            // On failure both arrays stay null, and loadFrameBitmaps throws at the first matching
            // character.
            e.printStackTrace();
        }
        backButton.setOnClickListener(new SetBgBackClickListener(this));
        nextButton.setOnClickListener(new ApplyBgClickListener(this));
        bgImage.setOnTouchListener(new ImageTouchListener(this));

    }
}
