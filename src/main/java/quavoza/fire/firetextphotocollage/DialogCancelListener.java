/*
 * Closes the alert dialog passed in at construction when the attached view is clicked, leaving the
 * fancy-text activity's state untouched.
 */
package quavoza.fire.firetextphotocollage;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final FireTxtFancyTextActivity activity;

	private final AlertDialog dialog;

	DialogCancelListener(final FireTxtFancyTextActivity activity,
			final AlertDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
	}

}
