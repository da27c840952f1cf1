/*
 * Opens the saved-images screen when the attached view is clicked, starting
 * FireTxtSave_Images_ShowActivity from the main activity with an explicit intent and no extras.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Intent;
import android.view.View;

class SaveImagesClickListener implements View.OnClickListener {

	final FireTxtMainActivity activity;

	SaveImagesClickListener(final FireTxtMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		Intent i = new Intent(activity, FireTxtSave_Images_ShowActivity.class);
		activity.startActivity(i);
	}

}
