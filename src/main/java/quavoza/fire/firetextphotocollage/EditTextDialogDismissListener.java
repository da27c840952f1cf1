/*
 * Dialog button listener bound to the edit-text activity; its click handler changes no state
 * whichever button is pressed.
 */
package quavoza.fire.firetextphotocollage;

import android.content.DialogInterface;

class EditTextDialogDismissListener implements DialogInterface.OnClickListener {

	final FireTxtEditTextActivity activity;

	EditTextDialogDismissListener(final FireTxtEditTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
