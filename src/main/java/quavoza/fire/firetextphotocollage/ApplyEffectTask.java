/*
 * Shares its progress dialog with the activity through activity.progressDialog. onPreExecute
 * creates and shows the dialog, and doInBackground forwards to applyEffect. onPostExecute forwards
 * to onEffectDone, which dismisses whichever dialog that field holds at the time.
 */
package quavoza.fire.firetextphotocollage;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import ftpe.classes.AppState;

/**
 * Runs applyFilter off the UI thread behind a dialog, then shows the bitmap gpuImage.getBitmap
 * returns for AppState.currentBitmap.
 */
class ApplyEffectTask extends AsyncTask<Void, Void, Void> {

	final FireTxtTextCollageActivity activity;

	ApplyEffectTask(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}

	/**
	 * Called from doInBackground, so applyFilter runs off the UI thread. It returns null because
	 * the task carries no result.
	 */
	protected Void applyEffect(Void... voidv) {
		activity.applyFilter();
		return null;
	}

	protected void onEffectDone(Void voidv) {
		super.onPostExecute(voidv);
		// This runs on the UI thread, after applyFilter has returned.
		activity.stickerView.setImageBitmap(activity.gpuImage.getBitmap(AppState.currentBitmap));
		activity.progressDialog.dismiss();	
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		activity.progressDialog.setMessage("Please wait...");       
		activity.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... voidv) {
		return applyEffect(voidv);
	}

	@Override
	protected void onPostExecute(Void result) {
		onEffectDone(result);
	}
}
