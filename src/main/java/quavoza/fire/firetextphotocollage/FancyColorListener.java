package quavoza.fire.firetextphotocollage;

/**
 * Ignores the color it receives; the background color is set in FancyColorPickListener.
 */
class FancyColorListener implements com.a.a.h {

	final FireTxtFancyTextActivity activity;

	FancyColorListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void a(int color) {

	}

}
