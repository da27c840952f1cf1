/*
 * Confirm button of a support AlertDialog: it has FireTxtSetBGActivity reload its frame bitmaps
 * through loadFrameBitmaps and then dismisses the dialog.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class DialogOkClickListener implements View.OnClickListener {
	final FireTxtSetBGActivity activity;

	private final android.support.v7.app.AlertDialog dialog;

	DialogOkClickListener(FireTxtSetBGActivity activity, android.support.v7.app.AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.loadFrameBitmaps();
		dialog.dismiss();
	}
}
