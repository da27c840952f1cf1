/*
 * Runnable that leaves the splash screen: it starts FireTxtMainActivity and finishes the splash
 * activity, so back does not return to it.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Intent;

class SplashRunnable implements Runnable {

	final FireTxtSplashActivity activity;

	SplashRunnable(FireTxtSplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent i = new Intent(activity, FireTxtMainActivity.class);
		activity.startActivity(i);
		activity.finish();	
	}

}
