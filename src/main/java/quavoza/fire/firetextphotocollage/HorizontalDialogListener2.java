/*
 * Same steps as HorizontalDialogListener: dismiss the dialog, set AppState.orientation to
 * "horizontal", then call pickImage on the collage activity.
 */
package quavoza.fire.firetextphotocollage;

import android.app.AlertDialog;
import android.view.View;

import ftpe.classes.AppState;

class HorizontalDialogListener2 implements View.OnClickListener{
	final FireTxtTextCollageActivity activity;

	private final AlertDialog dialog;

	HorizontalDialogListener2(FireTxtTextCollageActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppState.orientation = "horizontal";
		activity.pickImage();
	}
}
