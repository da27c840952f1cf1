/*
 * Back button of the saved-images screen: it calls onBackPressed on the activity, as if the back
 * key had been pressed.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class SaveShowBackClickListener implements View.OnClickListener {
	final FireTxtSave_Images_ShowActivity activity;

	SaveShowBackClickListener(FireTxtSave_Images_ShowActivity activity){
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
}
