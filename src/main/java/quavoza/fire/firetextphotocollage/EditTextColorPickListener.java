/*
 * Applies the color chosen in a color picker dialog to the edit-text activity's preview text and
 * records the same value in the shared AppState.textColor. The preview and the stored color are
 * always set together, before the list of selected colors is looked at.
 */
package quavoza.fire.firetextphotocollage;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import ftpe.classes.AppState;

class EditTextColorPickListener implements ColorPickerClickListener {

	final FireTxtEditTextActivity activity;

	EditTextColorPickListener(final FireTxtEditTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int color, Integer[] selectedColors) {

		activity.previewText.setTextColor(color);
		AppState.textColor = color;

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
