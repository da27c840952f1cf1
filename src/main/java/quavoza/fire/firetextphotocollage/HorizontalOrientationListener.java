/*
 * Closes the orientation dialog, stores "horizontal" in AppState.orientation and opens the
 * fancy-text activity's text dialog. The orientation is written before showTextDialog is called.
 */
package quavoza.fire.firetextphotocollage;

import android.app.AlertDialog;
import android.view.View;

import ftpe.classes.AppState;

class HorizontalOrientationListener implements View.OnClickListener {

	final FireTxtFancyTextActivity activity;

	private final AlertDialog dialog;

	HorizontalOrientationListener(final FireTxtFancyTextActivity activity,
			final AlertDialog dialog) {

		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		dialog.dismiss();
		AppState.orientation = "horizontal";
		activity.showTextDialog();
	}

}
