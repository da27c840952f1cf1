/*
 * Acts on a choice from the privacy popup through the owning click listener's activity. The
 * privacy item opens the privacy policy screen, and the rate item opens this app's store page by
 * package name. The tell-friend item shares plain text built from the tellafriend string resource
 * followed by the package name.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

class PrivacyMenuItemListener implements PopupMenu.OnMenuItemClickListener {

	final PrivacyMenuClickListener owner;

	PrivacyMenuItemListener(final PrivacyMenuClickListener owner) {

		this.owner = owner;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.privacy) {
			Intent i = new Intent(owner.activity,
					FireTxtPrivacyPolicyActivity.class);
			owner.activity.startActivity(i);

		} else if (item.getItemId() == R.id.rateus) {
			// If no app handles market links, startActivity throws ActivityNotFoundException,
			// which is caught here and reported with a toast.
			try {
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				intent1.setData(Uri.parse("market://details?id="
						+ owner.activity.getPackageName()));
				owner.activity.startActivity(intent1);
			} catch (Exception e) {
				Toast.makeText(owner.activity.getApplicationContext(),
						"Playstore is Not Installed...!", 2)
						.show();
			}
		} else if (item.getItemId() == R.id.tellfriend) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Take a look at:");
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					owner.activity.getResources().getString(R.string.tellafriend)
							+ owner.activity.getPackageName());
			sendIntent.setType("text/plain");
			owner.activity.startActivity(Intent.createChooser(sendIntent, "Share using"));

		}
		// True is returned for every item, including ids that match no branch, so the click always
		// counts as handled.
		return true;
	}

}
