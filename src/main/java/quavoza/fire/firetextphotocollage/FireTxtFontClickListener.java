package quavoza.fire.firetextphotocollage;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ftpe.classes.AppState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Font list click. It sets AppState.fontPath and the preview typeface, and records the chosen
 * position.
 */
class  FireTxtFontClickListener implements AdapterView.OnItemClickListener {
	final FireTxtEditTextActivity activity;
	
    FireTxtFontClickListener(FireTxtEditTextActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // restrictedFonts holds positions as strings, hence position+"". A used font is refused
        // when the preview text contains any digit; otherwise it is applied.
        if (AppState.restrictedFonts.contains(position+"")) {
            String inputString = activity.previewText.getText().toString();
            Pattern pattern = Pattern.compile("([0-9])");
            Matcher m = pattern.matcher(inputString);
            if (m.find()) {

                Toast.makeText(activity.getApplicationContext(), "Please Select another font style!!!", Toast.LENGTH_LONG)
                        .show();
                return;
            } else {
                // The path is built from fontFiles[position], so the list order must match
                // fontFiles.
                AppState.fontPath = "fontfile/" + activity.fontFiles[position];
                activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fontfile/" + activity.fontFiles[position]);
                // apply the font to the preview
                activity.previewText.setTypeface(activity.currentTypeface);

            }
        } else {
            AppState.fontPath = "fontfile/" + activity.fontFiles[position];
            activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fontfile/" + activity.fontFiles[position]);
            // apply the font to the preview
            activity.previewText.setTypeface(activity.currentTypeface);

        }
        // Recorded only when the font was applied; a refused font returns above.
        activity.selectedFontIndex = position;
    }
}
