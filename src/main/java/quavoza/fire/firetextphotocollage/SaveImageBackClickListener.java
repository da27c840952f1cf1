/*
 * Sends a click on the attached view to the save-image activity's onBackPressed, so it acts like
 * the system back button.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class SaveImageBackClickListener implements View.OnClickListener {

	final FireTxtSaveImageActivity activity;

	SaveImageBackClickListener(final FireTxtSaveImageActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.onBackPressed();
	}

}
