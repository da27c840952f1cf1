/*
 * Mirrors each edit of the input field into the edit-text activity's preview and into
 * AppState.currentText. Only onTextChanged acts. When the selected font index, as a string, is in
 * AppState.restrictedFonts, the edit reaches the preview only if the style text view holds no
 * digit. Otherwise a toast asks for another font and the preview keeps its old text.
 */
package quavoza.fire.firetextphotocollage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import ftpe.classes.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class EditTextWatcher implements TextWatcher {

	final FireTxtEditTextActivity activity;

	EditTextWatcher(final FireTxtEditTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(final CharSequence s, int start, int before,
			int count) {

		// Some font styles cannot render digits
		if (AppState.restrictedFonts.contains(activity.selectedFontIndex + "")) {
			// The pattern finds any single digit anywhere in the style text, not in the typed text
			// s; for example a style text of "abc2" matches, so the toast is shown.
			Matcher m = Pattern
					.compile("([0-9])")
					.matcher(
							activity.styleTextView.getText().toString());
			if (m.find()) {
				Toast.makeText(activity.getApplicationContext(),
						"Please Select another font style!!!",
						Toast.LENGTH_LONG).show();
			} else {
				activity.previewText.setText(s);
			}
		} else {
			activity.previewText.setText(s);
		}

		// Stores what previewText shows, so a refused edit is not stored.
		AppState.currentText = activity.previewText.getText().toString();
	}

}
