package quavoza.fire.firetextphotocollage;

/**
 * Ignores the color it receives; previewText's color is set in EditTextColorPickListener.
 */
class TextColorListener implements com.a.a.h {

	final FireTxtEditTextActivity activity;

	TextColorListener(final FireTxtEditTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void a(int color) {

	}

}
