/*
 * Applies the effect only when the user lets go of the seek bar. Progress changes during dragging
 * do nothing; on release, the progress goes into seekProgress and a new ApplyEffectTask starts.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final FireTxtTextCollageActivity activity;

	SeekBarListener(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The progress is stored before the task is created, so the task runs with the value the
		// bar was released at.
		activity.seekProgress = seekBar.getProgress();
		// hasSdk11 picks the thread pool. Otherwise the default executor is used.
		if(activity.hasSdk11)
			new ApplyEffectTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new ApplyEffectTask(activity).execute();
	}
}
