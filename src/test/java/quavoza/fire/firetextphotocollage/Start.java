/*
 * Runs the app's launch path under Robolectric with native graphics. It grants both storage
 * permissions, sets up the splash activity, then advances the main looper by four seconds so
 * anything the splash queued can run. It then builds the main activity from the intent the splash
 * started and writes a picture of its window to a PNG.
 */
package quavoza.fire.firetextphotocollage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: the splash, with storage allowed, opens the main screen, whose
 * picture goes to target/main-screen.png. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(FireTxtSplashActivity.class).setup().get();
        // Robolectric's paused main looper runs queued messages only when told to, and this runs
        // every message due within the next four seconds, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Activity main = Robolectric.buildActivity(FireTxtMainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        System.out.println(main.getClass().getSimpleName());

        View screen = main.getWindow().getDecorView();
        // setup() has already laid out the window, so the decor view has a real size; a zero width
        // or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
