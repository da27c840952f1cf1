/*
 * Color picker selection callback that does nothing with the selected color. It only holds a
 * reference to the collage activity.
 */
package quavoza.fire.firetextphotocollage;

import com.flask.colorpicker.OnColorSelectedListener;

class EmptyIntListener implements OnColorSelectedListener {
	final FireTxtTextCollageActivity activity;

	EmptyIntListener(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onColorSelected(int color) {}
  }
