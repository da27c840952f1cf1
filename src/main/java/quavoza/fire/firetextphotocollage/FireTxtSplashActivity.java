/*
 * Splash screen that waits for both external storage permissions before scheduling navigation.
 * onCreate checks them; if they are granted, or on API levels below M, SplashRunnable is posted to
 * run after 4000 ms. Otherwise a request with code 201 is made. onRequestPermissionsResult then
 * either schedules the same navigation or shows a message and finishes.
 */
package quavoza.fire.firetextphotocollage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;
import android.widget.Toast;

public class FireTxtSplashActivity extends android.support.v7.app.AppCompatActivity {

	Handler handler = new Handler();
	Runnable navigateTask = new SplashRunnable(this);

	public void scheduleNavigation() {
		handler.postDelayed(navigateTask, 4000);
	}

	@SuppressLint("InlinedApi")
	boolean checkStoragePermissions() {
		int permissionCheck1 = ContextCompat
				.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
		int permissionCheck2 = ContextCompat
				.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
		// Below API M a missing permission still reaches the true branch, since runtime requests
		// exist only from M on. After a request the method returns false, so onCreate waits for
		// the callback.
		if ((permissionCheck2 != PackageManager.PERMISSION_GRANTED || permissionCheck1 != PackageManager.PERMISSION_GRANTED)
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// request the missing permissions
			ActivityCompat
					.requestPermissions(
							this,
							new String[] {
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE },
							201);
		} else {
			return true;
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		try {
			// Removing the pending runnable keeps navigation from starting after the splash is
			// closed.
			handler.removeCallbacks(navigateTask);
		} catch (Exception e) {
		}
		finish();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getSupportActionBar().hide();
		setContentView(R.layout.firetxtactivity_splash);
		if (checkStoragePermissions() == true) {
			scheduleNavigation();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {

		case 201: {
			// Results follow the request order, write then read; an empty array, as on an
			// interrupted request, counts as denied.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				// permission granted
				scheduleNavigation();
			} else {
				Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
				finish();
			}

		}
		}
	}
}
