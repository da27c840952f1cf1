/*
 * Robolectric tests for the text editing screen, which drive it through its views and check both
 * the views and the static AppState fields it shares with the other screens. setUp resets those
 * fields before each test builds a fresh activity, because static values would otherwise carry
 * over from earlier tests. The tests cover the live preview of typed text, font picks against a
 * list of restricted positions that refuse digits, the colour button, and the result codes left by
 * the done and back buttons.
 */
package quavoza.fire.firetextphotocollage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ftpe.classes.AppState;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FireTxtEditTextActivityTest {
    /**
     * Compared exactly against the latest toast, so any change to the wording shown for a refused
     * digit breaks these tests.
     */
    static final String REFUSED = "Please Select another font style!!!";
    FireTxtEditTextActivity activity;
    EditText edit;
    TextView preview;

    @Before
    public void setUp() {
        AppState.fontPath = "fontfile/DejaVuSans.ttf";
        // Marks list position 2 as restricted; the tests expect that font to refuse any text
        // holding a digit. A new mutable list is made each time so no test sees another's changes.
        AppState.restrictedFonts = new ArrayList<>(Arrays.asList("2"));
        AppState.currentText = "";
        AppState.textColor = Color.BLACK;
        // setup() runs create, start and resume, so the listeners are attached before the views
        // are looked up.
        activity = Robolectric.buildActivity(FireTxtEditTextActivity.class).setup().get();
        edit = activity.findViewById(R.id.ettext);
        preview = activity.findViewById(R.id.txtpreview);
    }

    private void pickFont(int position) {
        ListView list = activity.findViewById(R.id.lvfonts);
        // Builds the row view for the position and passes the position as both position and id, as
        // a real tap would. The list's adapter must already be set when setup() returns.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void typingFillsPreviewButRestrictedFontRefusesDigits() {
        edit.setText("ab");
        assertEquals("ab", preview.getText().toString());
        assertEquals("ab", AppState.currentText);
        pickFont(2); // DejaVuSerif: allowed, no digit yet
        assertEquals("fontfile/DejaVuSerif.ttf", AppState.fontPath);
        // With the restricted font in use, adding a digit is refused: the preview and AppState
        // keep "ab" and the toast is shown.
        edit.setText("ab1");
        assertEquals("ab", preview.getText().toString());
        assertEquals("ab", AppState.currentText);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingFontSetsTypefaceAndRestrictedFontIsRefusedWithDigit() {
        // Kept so the check below proves the pick replaced the typeface rather than leaving the
        // default in place.
        Typeface before = preview.getTypeface();
        pickFont(1);
        assertEquals("fontfile/DejaVuSansMono.ttf", AppState.fontPath);
        assertNotSame(before, preview.getTypeface());
        assertSame(activity.currentTypeface, preview.getTypeface());
        Typeface mono = preview.getTypeface();
        // With a digit in the text, picking restricted position 2 is refused, and the unchanged
        // path, the same typeface object and the toast all show that Mono stays.
        edit.setText("a1");
        pickFont(2);
        assertEquals("fontfile/DejaVuSansMono.ttf", AppState.fontPath);
        assertSame(mono, preview.getTypeface());
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        edit.setText("a12"); // Mono, still in use, draws digits
        assertEquals("a12", preview.getText().toString());
    }

    @Test
    public void colourOkColoursPreviewAndStoresIt() {
        activity.findViewById(R.id.btn_color).performClick();
        // The value EditorSupport.pickColour(5) returns for the dialog opened by the click must
        // reach both the preview and AppState.textColor.
        int colour = EditorSupport.pickColour(5);
        assertEquals(colour, preview.getCurrentTextColor());
        assertEquals(colour, AppState.textColor);
    }

    @Test
    public void doneReturnsOkAndBackCancels() {
        activity.findViewById(R.id.btn_done_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // A second activity is built because the first is already finishing after done.
        FireTxtEditTextActivity other = Robolectric.buildActivity(FireTxtEditTextActivity.class).setup().get();
        other.findViewById(R.id.imgback_text).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }
}
