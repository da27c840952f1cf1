/*
 * Sends a click on the attached view to the privacy policy activity's onBackPressed, so it acts
 * like the system back button.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {

	final FireTxtPrivacyPolicyActivity activity;

	PrivacyBackClickListener(final FireTxtPrivacyPolicyActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

}
