/*
 * Lets the user type text and choose its colour and font, reading the starting colour and font
 * from AppState. onCreate lists the files under the fontfile asset folder in a ListView handled by
 * FireTxtFontClickListener, and hands typing to EditTextWatcher. The colour picker routes live
 * picks to TextColorListener, its ok button to EditTextColorPickListener and cancel to
 * EditTextDialogDismissListener. Each of these helpers receives this activity, so they share its
 * fields.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.util.Arrays;

import ftpe.classes.AppState;

/**
 * Text editor. The typed text shows in previewText in the chosen colour and font; Done hands it
 * back through AppState (currentText, textColor, fontPath) with RESULT_OK.
 */
public class FireTxtEditTextActivity extends Activity implements View.OnClickListener {

    EditText styleTextView;
    TextView previewText;
    /**
     * Bare file names under fontfile, without the folder prefix. A row's position in the font list
     * is its index here.
     */
    String[] fontFiles;
    Typeface currentTypeface;
    /**
     * Index in fontFiles of the font in use, or -1 when AppState.fontPath names no listed file.
     */
    int selectedFontIndex;

    final void showColorPicker() {
        // The wheel always opens at white, whatever colour the text currently has.
        ColorPickerDialogBuilder.with(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("Choose color")
                .initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setOnColorSelectedListener(new TextColorListener(this))
                .setPositiveButton("ok", new EditTextColorPickListener(this))
                .setNegativeButton("cancel", new EditTextDialogDismissListener(this))
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_color:
                showColorPicker();
                break;
            case R.id.btn_done_text:
                // The result must be set before finish() for the caller to receive it.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.imgback_text:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_edit_text);

        styleTextView = (EditText) findViewById(R.id.ettext);
        previewText = (TextView) findViewById(R.id.txtpreview);
        try {
            fontFiles = getAssets().list("fontfile");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The font in use is the one at AppState.fontPath, picked here before or the default.
        selectedFontIndex = Arrays.asList(fontFiles).indexOf(AppState.fontPath.substring("fontfile/".length()));
        previewText.setTextColor(AppState.textColor);
        // createFromAsset needs the full path, such as fontfile/DejaVuSans.ttf. The index lookup
        // above compares only DejaVuSans.ttf, the part after the prefix.
        currentTypeface = Typeface.createFromAsset(getAssets(), AppState.fontPath);
        previewText.setTypeface(currentTypeface);

        ListView fontList = (ListView) findViewById(R.id.lvfonts);
        fontList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, fontFiles));
        fontList.setOnItemClickListener(new FireTxtFontClickListener(this));
        styleTextView.addTextChangedListener(new EditTextWatcher(this));
        findViewById(R.id.btn_color).setOnClickListener(this);
        findViewById(R.id.btn_done_text).setOnClickListener(this);
        findViewById(R.id.imgback_text).setOnClickListener(this);
    }
}
