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
		// The captured frame is scaled to the size of frames[0], so every letter shares that size.
		Bitmap screenShot = activity.captureView(activity.charFrame);
		activity.bitmap = Bitmap.createScaledBitmap(screenShot, AppState.frames.get(0).getWidth(),
				AppState.frames.get(0).getHeight(), true);

		// StickerView2 is used only to composite this letter with its frame and mask. It is never
		// attached to a layout.
		Bitmap frame = new StickerView2(activity.getApplicationContext(), null).setImages(activity.bitmap, AppState.frames.get(AppState.index), AppState.masks.get(AppState.index));
		AppState.index++;
		AppState.results.add(frame);
		// Each click adds one result. With text "ABC", the third click brings index to 3, marks
		// the output "stk" and returns RESULT_OK.
		if(AppState.index == AppState.text.length()){
			AppState.outputType = "stk";
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else
			activity.charImage.setImageBitmap(AppState.frames.get(AppState.index));
	}
}
