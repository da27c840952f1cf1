/*
 * Turns the current letter frame into one strip bitmap per tap. The bitmap captureView returns for
 * charFrame is scaled, then composited through StickerView2 with the frame and mask at
 * AppState.index, and the result is appended to AppState.stripBitmaps. The index then advances,
 * and either the next frame is shown or, after the last frame, the activity returns RESULT_OK with
 * mode "stk".
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import ftpe.classes.AppState;

class ApplyBgClickListener implements View.OnClickListener{
	final FireTxtSetBGActivity activity;

	ApplyBgClickListener(FireTxtSetBGActivity activity){
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The captured frame is scaled to the size of frameBitmaps[0], so every letter shares that size.
		Bitmap screenShot = activity.captureView(activity.charFrame);
		activity.bitmap = Bitmap.createScaledBitmap(screenShot, AppState.frameBitmaps.get(0).getWidth(),
				AppState.frameBitmaps.get(0).getHeight(), true);

		// The StickerView2 is created only to call setImages, which returns the composite of the
		// capture, the frame and the mask.
		Bitmap frame = new StickerView2(activity.getApplicationContext(), null).setImages(activity.bitmap, AppState.frameBitmaps.get(AppState.index), AppState.maskBitmaps.get(AppState.index));
		AppState.index++;
		AppState.stripBitmaps.add(frame);
		// Example: with three frames, the third tap raises index from 2 to 3, which equals the
		// size, so the activity finishes instead of reading frameBitmaps.get(3).
		if(AppState.index == AppState.frameBitmaps.size()){
			AppState.mode = "stk";
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else
			activity.charImage.setImageBitmap(AppState.frameBitmaps.get(AppState.index));
	}
}
