/*
 * Applies a picked color as the fancy-text activity's background. It records the color in
 * AppState.backgroundColor, clears the sticker view's image and sets the view's background color.
 * It also resets blur progress and the seek bar to zero and swaps the sticker panel for the
 * options panel.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import ftpe.classes.AppState;

class FancyColorPickListener implements ColorPickerClickListener {

	final FireTxtFancyTextActivity activity;

	FancyColorPickListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(DialogInterface dialog, int color, Integer[] selectedColors) {

		AppState.backgroundColor = color;
		// The image bitmap is cleared first because an ImageView draws its image over its
		// background, which would hide the new color.
		activity.stickerView.setImageBitmap(null);

		activity.stickerView.setBackgroundColor(color);
		// Progress is zeroed and pushed into the seek bar so the bar matches the new, unblurred
		// background.
		activity.progress = 0;
		activity.blurSeekBar.setProgress(activity.progress);
		activity.stickerLayout.setVisibility(View.GONE);
		activity.optionsLayout.setVisibility(View.VISIBLE);

		if (selectedColors != null) {
			StringBuilder str = null;
			for (Integer c : selectedColors) {
				if (c == null) {
					continue;
				}
				if (str == null) {
					str = new StringBuilder("Color List:");
				}
				str.append("\r\n#" + Integer.toHexString(c).toUpperCase());
			}
		}
	}

}
