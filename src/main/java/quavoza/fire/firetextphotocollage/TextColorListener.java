/*
 * Color-selection callback bound to the edit-text activity; its handler leaves all state unchanged
 * when a color is selected.
 */
package quavoza.fire.firetextphotocollage;

import com.flask.colorpicker.OnColorSelectedListener;

class TextColorListener implements OnColorSelectedListener {

	final FireTxtEditTextActivity activity;

	TextColorListener(final FireTxtEditTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onColorSelected(int color) {

	}

}
