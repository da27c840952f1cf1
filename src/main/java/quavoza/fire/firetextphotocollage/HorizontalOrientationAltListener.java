/*
 * Closes the orientation dialog, records "horizontal" in AppState.orientation and then opens the
 * fancy-text activity's text dialog. The orientation is set before showTextDialog runs, so it is
 * already in place when that method runs.
 */
package quavoza.fire.firetextphotocollage;

import android.app.AlertDialog;
import android.view.View;

import ftpe.classes.AppState;

class HorizontalOrientationAltListener implements View.OnClickListener {

	final FireTxtFancyTextActivity activity;

	private final AlertDialog dialog;

	HorizontalOrientationAltListener(final FireTxtFancyTextActivity activity,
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
