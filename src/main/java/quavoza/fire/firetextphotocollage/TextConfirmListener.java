/*
 * Confirms the fancy text typed into the dialog's field. Non-empty input is stored in
 * AppState.fancyText, the activity is asked to build the text bitmaps, and the dialog closes.
 * Empty input leaves the dialog open and changes nothing.
 */
package quavoza.fire.firetextphotocollage;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import ftpe.classes.AppState;

class TextConfirmListener implements View.OnClickListener {

	final FireTxtFancyTextActivity activity;

	private final AlertDialog dialog;

	private final EditText text;

	TextConfirmListener(final FireTxtFancyTextActivity activity,
			final EditText text, final AlertDialog dialog) {

		this.activity = activity;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		if (text.length() > 0) {
			AppState.fancyText = text.getText().toString();
			activity.buildTextBitmaps();
			dialog.dismiss();
		}
	}

}
