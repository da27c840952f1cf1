/*
 * Color-selection callback bound to the fancy-text activity; its handler leaves all state
 * unchanged when a color is selected.
 */
package quavoza.fire.firetextphotocollage;

import com.flask.colorpicker.OnColorSelectedListener;

class FancyColorListener implements OnColorSelectedListener {

	final FireTxtFancyTextActivity activity;

	FancyColorListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onColorSelected(int color) {

	}

}
