/*
 * Runs the fancy-text activity's filter step off the UI thread behind a progress dialog.
 * onPreExecute creates and shows a dialog stored in the activity's progressDialog field.
 * doInBackground calls applyFilterGroup. onPostExecute shows gpuImage's bitmap of
 * AppState.currentBitmap in the sticker view and dismisses whatever dialog that field then holds.
 */
package quavoza.fire.firetextphotocollage;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import ftpe.classes.AppState;

class FancyApplyEffectTask extends AsyncTask<Void, Void, Void> {

	final FireTxtFancyTextActivity activity;

	FancyApplyEffectTask(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		activity.progressDialog = new ProgressDialog(activity,
				ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		activity.progressDialog.setMessage("Please wait...");
		activity.progressDialog.show();

	}

	@Override
	protected Void doInBackground(Void... paramVarArgs) {

		activity.applyFilterGroup();

		return null;
	}

	@Override
	protected void onPostExecute(Void paramVoid) {

		super.onPostExecute(paramVoid);
		// onPostExecute runs on the UI thread, so the view update happens here rather than in
		// doInBackground.
		activity.stickerView.setImageBitmap(activity.gpuImage
				.getBitmap(AppState.currentBitmap));
		activity.progressDialog.dismiss();
	}
}
