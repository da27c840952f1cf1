/*
 * Dialog button listener that does nothing when clicked. It holds the collage activity but does
 * not use it.
 */
package quavoza.fire.firetextphotocollage;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final FireTxtTextCollageActivity activity;

	NoOpDialogListener(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(DialogInterface dialog_interface, int i) {}

}
