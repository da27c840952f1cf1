/*
 * Robolectric tests with native graphics for saving the current picture, sharing it and browsing
 * saved files. setUp runs AsyncTasks inline, puts a 60x40 bitmap in AppState and gets the save
 * folder from the save activity, so each test can inspect real files there after idling the main
 * looper. The grid tests write PNGs with set modified times and one non-picture file, open the
 * grid from the main screen, and check its order and the picture screen that a tap opens.
 */
package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import ftpe.adapters.SavedImagesAdapter;
import ftpe.classes.AppState;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedPicturesTest {
    File folder;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the AsyncTasks run at once
        AppState.currentBitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // Resolved against the test application, so it is the same folder the save screen writes
        // to.
        folder = FireTxtSaveImageActivity.saveFolder(RuntimeEnvironment.getApplication());
    }

    /**
     * Starts the save screen through AppFlowTest.start, clicks one button and idles the main
     * looper so that posted work finishes before the checks.
     */
    FireTxtSaveImageActivity click(int button) {
        FireTxtSaveImageActivity screen = AppFlowTest.start(FireTxtSaveImageActivity.class, null);
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Gives a string such as "image/png 60x40" from the decoder's out fields, so one assertion
     * checks both the format and the size.
     */
    static String describe(File file) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        BitmapFactory.decodeStream(new FileInputStream(file), null, o);
        return o.outMimeType + " " + o.outWidth + "x" + o.outHeight;
    }

    @Test
    public void saveWritesPngIntoFolderAndCloses() throws Exception {
        FireTxtSaveImageActivity screen = click(R.id.btn_save);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals("image/png 60x40", describe(saved[0]));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(folder.getPath()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareOffersTheWrittenPng() throws Exception {
        FireTxtSaveImageActivity screen = click(R.id.btn_share);
        assertEquals("image/png 60x40", describe(screen.imageFile));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/png", send.getAction() + " " + send.getType());
        // The send intent must carry a file Uri for the same file the screen wrote.
        assertEquals(Uri.fromFile(screen.imageFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    File png(String name, int width, int height, long modified) {
        File file = new File(folder, name);
        FireTxtSaveImageActivity.writePng(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888), file);
        // setLastModified reports failure through its return value, so the result is asserted;
        // these times set the grid order.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    FireTxtSave_Images_ShowActivity openGrid() {
        FireTxtMainActivity main = AppFlowTest.start(FireTxtMainActivity.class, null);
        main.findViewById(R.id.btn_saved).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        FireTxtSave_Images_ShowActivity grid = AppFlowTest.start(FireTxtSave_Images_ShowActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void gridShowsNewestFirstAndTapShowsPicture() throws Exception {
        folder.mkdirs();
        // b.png gets the later time and is expected first; notes.txt is expected to be left out,
        // which leaves two items.
        File older = png("a.png", 20, 30, 1_000_000L);
        File newer = png("b.png", 30, 20, 2_000_000L);
        new File(folder, "notes.txt").createNewFile(); // not a picture
        FireTxtSave_Images_ShowActivity grid = openGrid();
        SavedImagesAdapter adapter = (SavedImagesAdapter) grid.gridView.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals(newer.getPath(), adapter.getItem(0));
        // Both getItem and getImageId are expected to return the file path.
        assertEquals(older.getPath(), adapter.getImageId(1));

        // Tapping position 1 should start the picture screen with the older file's path in the
        // imageID extra and finish the grid.
        grid.gridView.performItemClick(grid.gridView.getChildAt(1), 1, 1);
        Intent show = shadowOf(grid).getNextStartedActivity();
        assertEquals(FireTxtImage_Activity.class.getName(), AppFlowTest.target(show));
        assertEquals(older.getPath(), show.getStringExtra("imageID"));
        assertTrue(grid.isFinishing());
        ImageView image = AppFlowTest.start(FireTxtImage_Activity.class, show).findViewById(R.id.ivimage);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // 20x30 shows that the picture screen decoded the older file and not the newer 30x20 one.
        assertEquals("20x30", shown.getWidth() + "x" + shown.getHeight());
    }

    @Test
    public void noSavedPicturesGivesEmptyGrid() {
        // No files are written in this test, so the adapter is expected to hold nothing.
        assertEquals(0, openGrid().gridView.getAdapter().getCount());
    }
}
