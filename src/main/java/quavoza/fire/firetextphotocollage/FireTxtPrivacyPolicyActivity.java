/*
 * Loads the bundled privacy_policy.html from the assets into a WebView, with a progress dialog
 * shown before loading starts. PrivacyWebViewClient receives this activity and dismisses
 * loadingDialog when the page finishes. PrivacyBackClickListener closes the screen.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * The privacy policy shipped with the app, shown in a WebView.
 */
public class FireTxtPrivacyPolicyActivity extends Activity {

    /**
     * Left package-visible so the web client and the tests can reach it.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_privacy);

        findViewById(R.id.imgback_privacy).setOnClickListener(new PrivacyBackClickListener(this));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new PrivacyWebViewClient(this, this));
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
