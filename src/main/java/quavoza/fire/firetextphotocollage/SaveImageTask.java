/*
 * Saves the finished image, reaching the activity through the FireTxtSaveClickListener as
 * activity.activity. onPreExecute shows a full-screen, non-cancelable dialog that plays the
 * animation in the progress_dialog layout, and doInBackground calls writeImage. onPostExecute
 * shows a toast naming savePath, dismisses the dialog and calls onBackPressed.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class SaveImageTask extends AsyncTask<Void, Void, Void> {

	final FireTxtSaveClickListener activity;

	SaveImageTask(FireTxtSaveClickListener activity){
		this.activity = activity;
	}

	protected Void saveImage(Void... voidv) {
		this.activity.activity.writeImage();
		return null;
	}

	protected void onSaveDone(Void voidv) {
		// savePath is read only after writeImage has finished on the background thread.
		Toast.makeText(activity.activity.getApplicationContext(), "Image Successfully Saved In " + activity.activity.savePath + "...!", Toast.LENGTH_SHORT).show();
		activity.activity.progressDialog.dismiss();	
		activity.activity.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	@Override
	protected void onPreExecute(){


		activity.activity.progressDialog = new ProgressDialog(this.activity.activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		View progressView = this.activity.activity.getLayoutInflater().inflate(R.layout.progress_dialog, null);
		// setContentView follows show because the dialog installs its own content when it is first
		// shown, and that would replace a layout set earlier.
		activity.activity.progressDialog.dismiss();
		activity.activity.progressDialog.show();
		activity.activity.progressDialog.setContentView(progressView);
		activity.activity.progressDialog.setCancelable(false);
		// The cast requires imageView1 in progress_dialog to hold an AnimationDrawable, or a
		// ClassCastException is thrown before the background work starts.
		AnimationDrawable frameAnimation = (AnimationDrawable) ((ImageView)progressView.findViewById(R.id.imageView1)).getDrawable();	
		frameAnimation.start();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... voidv) {
		return saveImage(voidv);
	}

	@Override
	protected void onPostExecute(Void result) {
		onSaveDone(result);
	}

}
