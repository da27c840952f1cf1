/*
 * Starts sharing from the save screen. It stores the result of prepareOutput() in
 * AppState.currentImage, then runs a ShareImageTask: on the thread pool when activity.parallel is
 * true, and through execute() otherwise.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import ftpe.classes.AppState;

class ShareClickListener implements View.OnClickListener {
	final FireTxtSaveImageActivity activity;

	ShareClickListener(FireTxtSaveImageActivity activity){
		this.activity = activity;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		AppState.currentImage=activity.prepareOutput();

		if(activity.parallel)
			new ShareImageTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new ShareImageTask(activity).execute();
	}

}
