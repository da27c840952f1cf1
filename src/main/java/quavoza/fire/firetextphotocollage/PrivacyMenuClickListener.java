/*
 * Shows a popup built from the privacy menu resource, anchored to the main activity's anchorView.
 * Item clicks go to a PrivacyMenuItemListener, which reaches the activity through this listener's
 * activity field.
 */
package quavoza.fire.firetextphotocollage;

import android.support.v7.widget.PopupMenu;
import android.view.View;

class PrivacyMenuClickListener implements View.OnClickListener {

	final FireTxtMainActivity activity;

	PrivacyMenuClickListener(final FireTxtMainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		PopupMenu popup = new PopupMenu(activity, activity.anchorView);
		popup.getMenuInflater().inflate(R.menu.privacy, popup.getMenu());
		popup.setOnMenuItemClickListener(new PrivacyMenuItemListener(PrivacyMenuClickListener.this));
		popup.show();
	}

}
