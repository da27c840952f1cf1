/*
 * Robolectric tests, run with native graphics so pixels can be read, for the fancy text editor
 * screen. Each test starts from AppState mode "ft" and a 100x100 two-colour picture, then clicks
 * buttons, list items and dialogs and checks panel visibility, started intents, AppState fields
 * and pixels of the sticker view's rendered bitmap. The letters helper runs the shared three-step
 * flow of font set, orientation dialog and text dialog. The last test checks the order in which
 * next and back close the open panels before the editor leaves for the save screen.
 */
package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ftpe.classes.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FireTxtFancyTextActivityTest {

    FireTxtFancyTextActivity fancy;

    @Before
    public void openEditor() {
        // Static state that the activity reads on create, so it is set before the build and every
        // test starts the same way.
        AppState.mode = "ft";
        AppState.currentBitmap = EditorSupport.picture(100, 100, Color.BLACK, Color.WHITE);
        fancy = Robolectric.buildActivity(FireTxtFancyTextActivity.class).setup().get();
    }

    /** Font set button, then the orientation, then the text; gives the picture with the letters. */
    Bitmap letters(View fontButton, int orientation, String text) {
        // With the picture cleared and the background white, only the letter sticker is non-white,
        // so the pixel counts below measure the letters alone.
        fancy.stickerView.setImageBitmap(null);
        fancy.stickerView.setBackgroundColor(Color.WHITE);
        fancy.fancyTextButton.performClick();
        // The fancy text button is expected to open the font panel, and a font pick to close it
        // before the orientation dialog appears.
        assertEquals(View.VISIBLE, fancy.fontLayout.getVisibility());
        fontButton.performClick();
        assertEquals(View.GONE, fancy.fontLayout.getVisibility());
        // The orientation dialog is the latest dialog; clicking the given view in it opens the
        // text dialog, which is then fetched as the new latest.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(orientation).performClick();
        AlertDialog textDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) textDialog.findViewById(R.id.txttext)).setText(text);
        textDialog.findViewById(R.id.ivdone).performClick();
        assertFalse(textDialog.isShowing());
        // createBitmap renders the view together with its stickers, which is what the pixel checks
        // inspect.
        return fancy.stickerView.createBitmap();
    }

    @Test
    public void fancyLettersFromTheChosenSetAreStackedAsASticker() {
        Bitmap shown = letters(fancy.font2Button, R.id.llvertical, "ab");
        // Stacked: the first letter's width (a is 40 px), the heights (64 each) add up.
        assertEquals(40, EditorSupport.columnsOtherThan(shown, shown.getHeight() / 2 - 10, Color.WHITE));
        assertEquals(128, EditorSupport.rowsOtherThan(shown, shown.getWidth() / 2, Color.WHITE));
        int letterA = FireTxtFancyTextActivity.loadBitmap(fancy, "font2/a.png").getPixel(0, 0);
        // The row 10 px above centre lies in the upper letter, so its pixel should match the
        // top-left pixel of letter a's art loaded straight from the asset.
        assertEquals(letterA, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2 - 10));
        // The letter list in AppState is expected to be emptied once the sticker is built.
        assertTrue(AppState.letterBitmaps.isEmpty());
    }

    @Test
    public void sideBySideLettersAddTheirWidthsAndLettersWithNoArtAreSkipped() {
        // Of the four characters in "A 1b", only two are expected to be drawn; their widths, 40
        // and 48, add up while the height stays one letter's 64 px.
        Bitmap shown = letters(fancy.font1Button, R.id.txthorizontal, "A 1b");
        assertEquals(40 + 48, EditorSupport.columnsOtherThan(shown, shown.getHeight() / 2, Color.WHITE));
        assertEquals(64, EditorSupport.rowsOtherThan(shown, shown.getWidth() / 2, Color.WHITE));
    }

    @Test
    public void backgroundListOpensThePickerFirstThenSetsPictures() {
        fancy.backgroundButton.performClick();
        // Position 0 is expected to open the colour picker rather than set a picture; pickColour
        // then completes that pick.
        fancy.stickerList.performItemClick(null, 0, 0);
        int colour = EditorSupport.pickColour(5);
        assertEquals(colour, ((ColorDrawable) fancy.stickerView.getBackground()).getColor());
        assertEquals(colour, AppState.backgroundColor);

        fancy.backgroundButton.performClick();
        // Any position after 0 sets a picture; this one is checked by a single pixel of the
        // background bitmap.
        fancy.stickerList.performItemClick(null, 3, 3);
        Bitmap bg = ((BitmapDrawable) fancy.stickerView.getBackground()).getBitmap();
        assertEquals(0xFFFFB74D, bg.getPixel(5, 5)); // background/bg3.png
    }

    @Test
    public void stickerCategoryOpensItsGridAndATapAddsTheSticker() {
        fancy.stickerButton.performClick();
        fancy.stickerList.performItemClick(null, 1, 1); // Stickers/sticker/stars.png
        // Picking a category shows its grid; tapping the first cell adds that sticker, whose
        // colour is then read at the view's centre.
        assertEquals(View.VISIBLE, fancy.gridLayout.getVisibility());
        fancy.stickerGrid.performItemClick(null, 0, 0);
        Bitmap shown = fancy.stickerView.createBitmap();
        assertEquals(0xFFFFD600, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void blurOnReleaseBlursThePicture() {
        // AsyncTask work runs on the calling thread, so the blur completes inside the test; idling
        // the main looper then delivers the result to the view.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        fancy.blurButton.performClick();
        fancy.blurSeekBar.setProgress(20);
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly to
        // simulate releasing the thumb.
        shadowOf(fancy.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(fancy.blurSeekBar);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap blurred = ((BitmapDrawable) fancy.stickerView.getDrawable()).getBitmap();
        // Each plain colour has red 0 or 255, so a value strictly between 40 and 215 shows the two
        // were mixed.
        int red = Color.red(blurred.getPixel(blurred.getWidth() / 2 - 4, blurred.getHeight() / 2));
        assertTrue("red " + red, red > 40 && red < 215);
    }

    @Test
    public void textEditorsOkAddsTheTextAsASticker() {
        fancy.textButton.performClick();
        IntentForResult asked = shadowOf(fancy).getNextStartedActivityForResult();
        assertEquals(FireTxtEditTextActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Request code 100 routes the result; receiveResult replays it with RESULT_OK after
        // AppState holds the text and colour that the sticker should use.
        assertEquals(100, asked.requestCode);
        AppState.currentText = "Hi";
        AppState.textColor = Color.BLUE;
        shadowOf(fancy).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertTrue(EditorSupport.hasPixel(fancy.stickerView.createBitmap(), Color.BLUE));
    }

    @Test
    public void galleryPicksCropsAndReopensWithTheSquare() throws Exception {
        fancy.galleryButton.performClick();
        IntentForResult pick = shadowOf(fancy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 40x70 picture, taller than wide, is expected to come back as a square of side 40, its
        // shorter side.
        Uri picked = Uri.fromFile(EditorSupport.pngFile(EditorSupport.picture(40, 70, Color.RED, Color.GREEN)));
        shadowOf(fancy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop screen is built from the intent the editor started, and its done button starts
        // a new editor carrying the result.
        FireTxtMyCropActivity cropper = Robolectric.buildActivity(FireTxtMyCropActivity.class,
                shadowOf(fancy).getNextStartedActivity()).setup().get();
        cropper.findViewById(R.id.btn_done).performClick();
        Intent back = shadowOf(cropper).getNextStartedActivity();
        assertEquals(FireTxtFancyTextActivity.class.getName(), back.getComponent().getClassName());
        FireTxtFancyTextActivity again = Robolectric.buildActivity(FireTxtFancyTextActivity.class, back).setup().get();
        Bitmap shown = ((BitmapDrawable) again.stickerView.getDrawable()).getBitmap();
        // The reopened editor shows the very bitmap object held in AppState.currentBitmap.
        assertSame(AppState.currentBitmap, shown);
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void nextAndBackCloseTheOpenPanelsInOrder() {
        // Both buttons must close the panels in the same order: seek bar, then grid together with
        // the sticker panel (restoring options), then the sticker panel alone, then the font
        // panel, all without finishing.
        for (View button : new View[] {fancy.nextButton, fancy.imgBack}) {
            fancy.seekBarLayout.setVisibility(View.VISIBLE);
            fancy.gridLayout.setVisibility(View.VISIBLE);
            fancy.stickerLayout.setVisibility(View.VISIBLE);
            fancy.fontLayout.setVisibility(View.VISIBLE);
            fancy.optionsLayout.setVisibility(View.GONE);
            button.performClick();
            assertEquals(View.GONE, fancy.seekBarLayout.getVisibility());
            assertEquals(View.VISIBLE, fancy.gridLayout.getVisibility());
            button.performClick();
            assertEquals(View.GONE, fancy.gridLayout.getVisibility());
            assertEquals(View.GONE, fancy.stickerLayout.getVisibility());
            assertEquals(View.VISIBLE, fancy.optionsLayout.getVisibility());
            assertEquals(View.VISIBLE, fancy.fontLayout.getVisibility());
            fancy.stickerLayout.setVisibility(View.VISIBLE);
            button.performClick();
            assertEquals(View.GONE, fancy.stickerLayout.getVisibility());
            assertEquals(View.VISIBLE, fancy.fontLayout.getVisibility());
            button.performClick();
            assertEquals(View.GONE, fancy.fontLayout.getVisibility());
            assertFalse(fancy.isFinishing());
        }
        // With every panel closed, next is expected to store a bitmap as wide as the sticker view
        // in AppState, start the save screen and finish.
        fancy.nextButton.performClick();
        Intent save = shadowOf(fancy).getNextStartedActivity();
        assertEquals(FireTxtSaveImageActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(fancy.stickerView.getWidth(), AppState.currentBitmap.getWidth());
        assertTrue(fancy.isFinishing());
    }
}
