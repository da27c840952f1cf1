/*
 * Robolectric tests with native graphics for the text collage editor, started in "gallery" mode on
 * a 100x100 two-colour picture. The tests click buttons and list items and check panel visibility,
 * started intents and their request codes, AppState fields and pixels of the sticker view's
 * rendered bitmap. They cover background colour and picture choice, stickers, blur, text from the
 * edit screen, the gallery and crop round trip, the order in which next and back close panels, and
 * the joining of letter strips when a cancelled result for request 500 arrives in "stk" mode.
 */
package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ftpe.classes.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireTxtTextCollageActivityTest {

    FireTxtTextCollageActivity collage;

    @Before
    public void openCollage() {
        // Static state read on create, so it is set before the build and each test starts the same
        // way.
        AppState.mode = "gallery";
        AppState.currentBitmap = EditorSupport.picture(100, 100, Color.BLACK, Color.WHITE);
        collage = Robolectric.buildActivity(FireTxtTextCollageActivity.class).setup().get();
    }

    @Test
    public void backgroundListOpensThePickerFirstThenSetsPictures() {
        collage.backgroundButton.performClick();
        assertEquals(View.VISIBLE, collage.stickerPanel.getVisibility());
        // Set here so the test can check that picking a background colour leaves the text colour
        // alone.
        AppState.textColor = Color.BLACK;
        collage.stickerList.performItemClick(null, 0, 0);
        // Answers the colour picker opened by position 0; the colour must reach both the
        // background and AppState.backgroundColor, and the options panel must come back.
        int colour = EditorSupport.pickColour(1);
        assertEquals(colour, ((ColorDrawable) collage.stickerView.getBackground()).getColor());
        assertEquals(colour, AppState.backgroundColor);
        assertEquals(Color.BLACK, AppState.textColor);
        assertEquals(View.VISIBLE, collage.optionsPanel.getVisibility());

        collage.backgroundButton.performClick();
        // Position 2 sets a picture instead, checked by a single pixel of the background bitmap.
        collage.stickerList.performItemClick(null, 2, 2);
        Bitmap bg = ((BitmapDrawable) collage.stickerView.getBackground()).getBitmap();
        assertEquals(0xFF81C784, bg.getPixel(5, 5)); // background/bg2.png
    }

    @Test
    public void stickerCategoryOpensItsGridAndATapAddsTheSticker() {
        collage.stickerButton.performClick();
        collage.stickerList.performItemClick(null, 0, 0); // Stickers/sticker/hearts.png
        assertEquals(View.VISIBLE, collage.gridPanel.getVisibility());
        // The first category's grid holds three stickers; tapping one is expected to add it and
        // hide the grid.
        assertEquals(3, collage.stickerGrid.getAdapter().getCount());
        collage.stickerGrid.performItemClick(null, 0, 0);
        Bitmap shown = collage.stickerView.createBitmap();
        assertEquals(0xFFD50000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertEquals(View.GONE, collage.gridPanel.getVisibility());
    }

    @Test
    public void blurOnReleaseBlursThePicture() {
        // AsyncTasks run on the calling thread, so idle() below only has to deliver the blurred
        // result to the view.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        collage.blurButton.performClick();
        assertEquals(View.VISIBLE, collage.seekBarPanel.getVisibility());
        collage.primarySeekBar.setProgress(20);
        // The release callback is called directly, because setProgress does not trigger it.
        shadowOf(collage.primarySeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(collage.primarySeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap blurred = ((BitmapDrawable) collage.stickerView.getDrawable()).getBitmap();
        // Four pixels left of the black/white edge, a radius-10 blur mixes in white.
        int red = Color.red(blurred.getPixel(blurred.getWidth() / 2 - 4, blurred.getHeight() / 2));
        assertTrue("red " + red, red > 40 && red < 215);
    }

    @Test
    public void textEditorsOkAddsTheTextAsASticker() {
        collage.textButton.performClick();
        IntentForResult asked = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(FireTxtEditTextActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Request code 100 routes the result; the view is first checked to hold no blue, so the
        // later check proves the result added the text.
        assertEquals(100, asked.requestCode);
        AppState.currentText = "Hi";
        AppState.textColor = Color.BLUE;
        assertFalse(EditorSupport.hasPixel(collage.stickerView.createBitmap(), Color.BLUE));
        shadowOf(collage).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(EditorSupport.hasPixel(collage.stickerView.createBitmap(), Color.BLUE));
    }

    @Test
    public void galleryPicksCropsAndReopensWithTheSquare() throws Exception {
        collage.galleryButton.performClick();
        IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 60x40 picture, wider than tall, is expected to come back as a 40x40 square.
        Uri picked = Uri.fromFile(EditorSupport.pngFile(EditorSupport.picture(60, 40, Color.RED, Color.GREEN)));
        shadowOf(collage).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(collage).getNextStartedActivityForResult();
        assertEquals(500, crop.requestCode);

        // The cropper is built from the intent started for request 500, and its done button starts
        // a new editor.
        FireTxtMyCropActivity cropper = Robolectric.buildActivity(FireTxtMyCropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        FireTxtTextCollageActivity again = Robolectric.buildActivity(FireTxtTextCollageActivity.class,
                shadowOf(cropper).getNextStartedActivity()).setup().get();
        Bitmap shown = ((BitmapDrawable) again.stickerView.getDrawable()).getBitmap();
        assertSame(AppState.currentBitmap, shown);
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void nextAndBackCloseTheOpenPanelsInOrder() {
        // Next runs first and back second; each click closes one layer: the seek bar, then the
        // grid with the sticker panel, then the sticker panel alone. Each of the last two restores
        // options, and none of the clicks finishes the screen.
        for (boolean next : new boolean[] {true, false}) {
            collage.seekBarPanel.setVisibility(View.VISIBLE);
            collage.gridPanel.setVisibility(View.VISIBLE);
            collage.stickerPanel.setVisibility(View.VISIBLE);
            collage.optionsPanel.setVisibility(View.GONE);
            View button = next ? collage.nextButton : collage.backButton;
            button.performClick();
            assertEquals(View.GONE, collage.seekBarPanel.getVisibility());
            assertEquals(View.VISIBLE, collage.gridPanel.getVisibility());
            button.performClick();
            assertEquals(View.GONE, collage.gridPanel.getVisibility());
            assertEquals(View.GONE, collage.stickerPanel.getVisibility());
            assertEquals(View.VISIBLE, collage.optionsPanel.getVisibility());
            collage.stickerPanel.setVisibility(View.VISIBLE);
            // Options is hidden again so the third click can be shown to bring it back.
            collage.optionsPanel.setVisibility(View.GONE);
            button.performClick();
            assertEquals(View.GONE, collage.stickerPanel.getVisibility());
            assertEquals(View.VISIBLE, collage.optionsPanel.getVisibility());
            assertFalse(collage.isFinishing());
        }
        // With all panels closed, next stores a bitmap as wide as the view, starts the save screen
        // and finishes.
        collage.nextButton.performClick();
        Intent save = shadowOf(collage).getNextStartedActivity();
        assertEquals(FireTxtSaveImageActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(collage.stickerView.getWidth(), AppState.currentBitmap.getWidth());
        assertTrue(collage.isFinishing());
    }

    @Test
    public void stripsJoinSideBySideOrStackedThenTheStateResets() {
        // Side by side the widths add up at the first strip's height; stacked the heights add up.
        int[][] sizes = {{80, 20}, {30, 50}};
        String[] orientations = {"horizontal", "vertical"};
        for (int i = 0; i < 2; i++) {
            FireTxtTextCollageActivity editor = i == 0 ? collage
                    : Robolectric.buildActivity(FireTxtTextCollageActivity.class).setup().get();
            AppState.mode = "stk";
            AppState.orientation = orientations[i];
            // Set as the letter step leaves them; the join is expected to reset the index to 0 and
            // the mode to "s" and to empty the list.
            AppState.index = 2;
            AppState.stripBitmaps = new ArrayList<Bitmap>();
            // Worked sizes: horizontal 30 + 50 = 80 columns at the first strip's 20 rows; vertical
            // 20 + 30 = 50 rows at its 30 columns.
            AppState.stripBitmaps.add(EditorSupport.picture(30, 20, Color.RED, Color.RED));
            AppState.stripBitmaps.add(EditorSupport.picture(50, 30, Color.RED, Color.RED));
            // With the picture cleared and the background white, only the joined strip is
            // non-white for the counts.
            editor.stickerView.setImageBitmap(null);
            editor.stickerView.setBackgroundColor(Color.WHITE);
            // Called directly with request 500 and RESULT_CANCELED, the same result the collage
            // receives when the letter flow ends.
            editor.onActivityResult(500, Activity.RESULT_CANCELED, null);
            Bitmap shown = editor.stickerView.createBitmap();
            assertEquals(sizes[i][0], EditorSupport.columnsOtherThan(shown, shown.getHeight() / 2, Color.WHITE));
            assertEquals(sizes[i][1], EditorSupport.rowsOtherThan(shown, shown.getWidth() / 2, Color.WHITE));
            assertEquals("s", AppState.mode);
            assertEquals(0, AppState.index);
            assertTrue(AppState.stripBitmaps.isEmpty());
        }
    }
}
