/*
 * Back button of the background screen: it calls onBackPressed on FireTxtSetBGActivity, with the
 * same effect as the back key.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

class SetBgBackClickListener implements View.OnClickListener {
	final FireTxtSetBGActivity activity;

	SetBgBackClickListener(FireTxtSetBGActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
