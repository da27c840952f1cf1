/*
 * Robolectric tests that drive the activities through their real layouts. They cover splash timing
 * and permission refusal, the pick, crop and editor path from both main buttons, the popup menu's
 * three rows and the missing-store toast, the privacy page's dialog, the text-collage crop waiting
 * on the background step, and the centre-square crop of wide and tall pictures. The helpers build
 * activities through setup(), read started intents from the shadow activity and advance the main
 * looper by simulated time. State passes between screens only through AppState, so tests either
 * set mode and pickedUri directly or let the clicked buttons set them.
 */
package quavoza.fire.firetextphotocollage;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.*;
import android.widget.*;
import ftpe.classes.AppState;
import java.io.File;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppFlowTest {
    /**
     * setup() runs create, start, postCreate, resume and visible, so onCreate's views and
     * listeners exist before any click.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Class name of the intent's explicit target. Picker intents such as ACTION_PICK have no
     * component and would throw here.
     */
    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Advances the paused main looper by simulated time, running every posted task that falls due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A blank 60 x 40 PNG in the cache folder, returned as a file Uri that the crop opens through
     * the content resolver.
     */
    static Uri png60x40() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        FireTxtSaveImageActivity.writePng(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), file);
        return Uri.fromFile(file);
    }

    @Test
    public void splashWithStorageOpensMainAfterDelay() {
        // With both storage permissions granted, the splash asks nothing and only waits.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        FireTxtSplashActivity splash = start(FireTxtSplashActivity.class, null);
        idle(3500);
        // Nothing may start within the first 3500 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(500);
        // By 4000 ms in total, the main screen has started and the splash is closing.
        assertEquals(FireTxtMainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRefusedShowsToastAndFinishes() {
        FireTxtSplashActivity splash = start(FireTxtSplashActivity.class, null);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(201, asked.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, given for both requested permissions.
        splash.onRequestPermissionsResult(201, asked.requestedPermissions, new int[] {-1, -1});
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fancyTextAndCollagePickCropAndOpenEditor() {
        Uri picked = png60x40();
        // Index 0 is fancy text with its picture view img_2; index 1 is the collage with img.
        int[] buttons = {R.id.btn_fancytext, R.id.btn_textcollage}, pictures = {R.id.img_2, R.id.img};
        Class<?>[] editors = {FireTxtFancyTextActivity.class, FireTxtTextCollageActivity.class};
        for (int i = 0; i < 2; i++) {
            FireTxtMainActivity main = start(FireTxtMainActivity.class, null);
            main.findViewById(buttons[i]).performClick();
            // peek leaves the intent queued, so the following getNextStartedActivity still returns
            // the picker.
            IntentForResult pick = shadowOf(main).peekNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
            assertEquals(1, pick.requestCode);
            // A RESULT_OK with the Uri as data runs onActivityResult, which stores pickedUri and
            // starts the crop.
            shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            Intent toCrop = shadowOf(main).getNextStartedActivity();
            assertEquals(FireTxtMyCropActivity.class.getName(), target(toCrop));

            FireTxtMyCropActivity crop = start(FireTxtMyCropActivity.class, toCrop);
            crop.findViewById(R.id.btn_done).performClick();
            // The crop chooses by AppState.mode, so this passes only if button 0 sets "ft" and
            // button 1 sets neither "ft" nor "textcollage".
            Intent toEditor = shadowOf(crop).getNextStartedActivity();
            assertEquals(editors[i].getName(), target(toEditor));
            assertTrue((toEditor.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(crop.isFinishing());
            // Worked case: min(60, 40) = 40 gives a square offset by (60 - 40) / 2 = 10 in x and 0
            // in y.
            assertEquals("40x40", AppState.currentBitmap.getWidth() + "x" + AppState.currentBitmap.getHeight());

            ImageView shown = start(editors[i].asSubclass(Activity.class), toEditor).findViewById(pictures[i]);
            // assertSame requires the editor to show the very bitmap object the crop stored.
            assertSame(AppState.currentBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
        }
    }

    /**
     * Opens the popup from btn_menu and clicks the given row, passing the position as both
     * position and id. Returns null when nothing was started.
     */
    static Intent tapMenu(FireTxtMainActivity main, int position) {
        main.findViewById(R.id.btn_menu).performClick();
        ListView list = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuOpensPrivacyStoreShareAndToastsWithoutStore() {
        FireTxtMainActivity main = start(FireTxtMainActivity.class, null);
        // Row 0 is the privacy page, row 1 the store rating and row 2 the share chooser.
        assertEquals(FireTxtPrivacyPolicyActivity.class.getName(), target(tapMenu(main, 0)));
        Intent rate = tapMenu(main, 1);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());
        Intent chooser = tapMenu(main, 2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(main.getString(R.string.tellafriend)) && text.endsWith(main.getPackageName()));

        shadowOf(main.getApplication()).checkActivities(true); // now startActivity throws: no store
        // No intent is recorded when startActivity throws, and the rate entry must catch that
        // failure for the toast to appear.
        assertNull(tapMenu(main, 1));
        assertEquals("Playstore is Not Installed...!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPageLoadsPolicyBehindDialogAndBackCloses() {
        FireTxtPrivacyPolicyActivity page = start(FireTxtPrivacyPolicyActivity.class, null);
        WebView web = page.findViewById(R.id.webview);
        String url = "file:///android_asset/privacy_policy.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page.loadingDialog.isShowing());
        // loadUrl on the shadow WebView only records the URL, so onPageFinished is called by hand
        // to reach the dismiss.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(page.loadingDialog.isShowing());
        page.findViewById(R.id.imgback_privacy).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void textCollageCropWaitsForBackgroundStep() {
        AppState.mode = "textcollage";
        AppState.pickedUri = png60x40();
        // No intent is needed, since the crop reads only AppState.pickedUri.
        FireTxtMyCropActivity crop = start(FireTxtMyCropActivity.class, null);
        crop.findViewById(R.id.btn_done).performClick();
        IntentForResult next = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(FireTxtSetBGActivity.class.getName(), target(next.intent));
        assertEquals(500, next.requestCode);
        // The crop stays open under the background step until request 500 returns.
        assertFalse(crop.isFinishing());
        // Any result for that request finishes the crop.
        shadowOf(crop).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void doneCropsTheCentreSquareOfWideAndTallPictures() {
        // "gallery" is neither "ft" nor "textcollage", so Done opens the collage editor; only the
        // cropped bitmap is checked.
        AppState.mode = "gallery";
        for (int[] wh : new int[][] {{60, 40}, {40, 60}}) {
            Bitmap picture = Bitmap.createBitmap(wh[0], wh[1], Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            // For 60 x 40 this gives left 10 and top 0; for 40 x 60, left 0 and top 10.
            int left = (wh[0] - 40) / 2, top = (wh[1] - 40) / 2;
            picture.setPixel(left, top, Color.BLUE); // corners of the centre square
            picture.setPixel(left + 39, top + 39, Color.GREEN);
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
            FireTxtSaveImageActivity.writePng(picture, file);
            AppState.pickedUri = Uri.fromFile(file);
            start(FireTxtMyCropActivity.class, null).findViewById(R.id.btn_done).performClick();
            Bitmap square = AppState.currentBitmap;
            assertEquals("40x40", square.getWidth() + "x" + square.getHeight());
            // The blue and green corners landing at (0, 0) and (39, 39) prove the crop offset, not
            // just its size.
            assertEquals(Color.BLUE, square.getPixel(0, 0));
            assertEquals(Color.GREEN, square.getPixel(39, 39));
        }
    }
}
