/*
 * Web view client for the privacy policy screen. It dismisses the activity's loading dialog
 * whenever a page finishes loading. When loading fails, it shows the error description as a short
 * toast through the context passed at construction.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {

	final FireTxtPrivacyPolicyActivity activity;

	private final Activity context;

	PrivacyWebViewClient(final FireTxtPrivacyPolicyActivity activity,
			final Activity context) {

		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(this.context, description, Toast.LENGTH_SHORT).show();
	}

}
