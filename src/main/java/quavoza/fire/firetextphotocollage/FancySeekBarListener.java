/*
 * Starts a new FancyApplyEffectTask each time the user lifts a finger from the seek bar. First it
 * copies the bar's final progress into the activity's progress field. Moving the bar without
 * releasing it starts nothing.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.SeekBar;

class FancySeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final FireTxtFancyTextActivity activity;

	FancySeekBarListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

		activity.progress = seekBar.getProgress();
		// When hasSdk11 is set, the task runs on AsyncTask's shared thread pool so tasks need not
		// wait in line. Otherwise execute() uses the platform's default executor.
		if (activity.hasSdk11) {
			new FancyApplyEffectTask(activity).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		} else {
			new FancyApplyEffectTask(activity).execute();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

}
