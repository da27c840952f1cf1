/*
 * Confirm listener for the color picker dialog that turns the chosen color into a plain
 * background. It clears the sticker view's image, paints the color, resets the effect seek bar to
 * 0, and switches from the sticker panel back to the options panel. It then walks the preset
 * colors.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import ftpe.classes.AppState;

class ColorPickerListener implements ColorPickerClickListener {
	final FireTxtTextCollageActivity activity;

	ColorPickerListener(FireTxtTextCollageActivity activity){
		this.activity = activity;	
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(DialogInterface dialog, int color, Integer[] presetColors) {
		// The chosen color is stored as the background color and also becomes the view background.
		AppState.backgroundColor = color;
		// The image bitmap is cleared so that the background color shows through the view.
		activity.stickerView.setImageBitmap(null);
		activity.stickerView.setBackgroundColor(color);
		activity.seekProgress = 0;
		activity.primarySeekBar.setProgress(activity.seekProgress);     
		activity.stickerPanel.setVisibility(View.GONE);
		activity.optionsPanel.setVisibility(View.VISIBLE);
		// With no presets, the work ends here, after the background has already been applied.
		if (presetColors == null) {
			return;
		}
		// The builder is created on the first non-null preset. Example: 0xFFFF0000 appends
		// "#FFFF0000", while 0x0000FF00 appends "#FF00", because toHexString does not pad with
		// zeros.
		StringBuilder builder = null;
		for (Integer preset : presetColors) {
			if (preset == null) {
				continue;
			}
			if (builder == null)
				builder = new StringBuilder("Color List:");
			builder.append("\r\n#" +  Integer.toHexString(preset).toUpperCase());
		}

	}
}
