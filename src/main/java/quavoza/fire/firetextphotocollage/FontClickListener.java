/*
 * Sets AppState.mode to "ft" and then asks the main activity to open the editor, so the mode is
 * already set when openEditor runs.
 */
package quavoza.fire.firetextphotocollage;

import android.view.View;

import ftpe.classes.AppState;

class FontClickListener implements View.OnClickListener {

	final FireTxtMainActivity activity;

	FontClickListener(final FireTxtMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		AppState.mode = "ft";
		activity.openEditor();
	}

}
