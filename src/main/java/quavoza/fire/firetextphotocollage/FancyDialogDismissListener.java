/*
 * Dialog button listener bound to the fancy-text activity; its click handler changes no state
 * whichever button is pressed.
 */
package quavoza.fire.firetextphotocollage;

import android.content.DialogInterface;

class FancyDialogDismissListener implements DialogInterface.OnClickListener {

	final FireTxtFancyTextActivity activity;

	FancyDialogDismissListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
