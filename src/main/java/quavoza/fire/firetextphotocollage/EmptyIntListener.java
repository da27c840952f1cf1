package quavoza.fire.firetextphotocollage;

/**
 * Implements the callback with no action. Any value passed in is ignored.
 */
class EmptyIntListener implements com.a.a.h {
	final FireTxtTextCollageActivity activity;

	EmptyIntListener(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}

	@Override
	public void a(int paramInt) {}
  }
