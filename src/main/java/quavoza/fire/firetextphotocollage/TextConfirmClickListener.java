/*
 * Confirm button of the text dialog. If the field is not empty, it stores the text in
 * AppState.text, shows it in textView, reloads the frame bitmaps and dismisses the dialog. If the
 * field is empty, the dialog stays open and nothing changes.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;
import android.widget.EditText;

import ftpe.classes.AppState;

class TextConfirmClickListener implements View.OnClickListener {
	final FireTxtSetBGActivity activity;

	private final EditText input;
	private final android.support.v7.app.AlertDialog dialog;

	TextConfirmClickListener(FireTxtSetBGActivity activity, EditText input, android.support.v7.app.AlertDialog dialog){
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(input.length() > 0){
			AppState.text = input.getText().toString();
			activity.textView.setText(AppState.text);
			activity.loadFrameBitmaps();
			dialog.dismiss();
		}
	}
}
