/*
 * Runs the collage editing screen. The shared AppState bitmap is loaded into a StickerView, and
 * every button routes through onClick, which records the tool in AppState.mode where needed and
 * opens the matching panel, picker or screen. Results return through onActivityResult: a gallery
 * pick goes on to cropping, and the text editor's output is rendered by renderTextBitmap and added
 * as a sticker. A cancel in "stk" mode joins AppState.stripBitmaps into one strip sticker and
 * resets the strip state. Back and Next close open panels one at a time in the same order before
 * leaving, and blur strength follows seekProgress through a GPUImage box-blur filter group.
 */
package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;

import ftpe.adapters.BackgroundAdapter;
import ftpe.adapters.ImageListAdapter;
import ftpe.classes.AppState;
import ftpe.classes.AssetItem;
import ftpe.classes.FilterAdjuster;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;

/**
 * Collage editor. The photo sits in stickerView, and tools add backgrounds, text strips, blur,
 * stickers and text. Next stores the result in AppState.currentBitmap for
 * FireTxtSaveImageActivity.
 */
public class FireTxtTextCollageActivity extends Activity implements View.OnClickListener {

    StickerView stickerView;
    GridView stickerGrid;
    ImageView galleryButton, backgroundButton, textCollageButton, blurButton,
            stickerButton, textButton, backButton;
    ImageButton nextButton;
    LinearLayout imagePanel, stickerPanel, optionsPanel;
    RelativeLayout seekBarPanel, gridPanel;
    HorizontalListView stickerList;
    SeekBar primarySeekBar, secondarySeekBar;
    /**
     * Blur level shared by setupSeekBar and applyFilter. It starts at 0 in onCreate, and
     * applyFilter scales it by 5, so 10 becomes an adjuster value of 50.
     */
    int seekProgress;
    ProgressDialog progressDialog;
    FrameLayout frameContainer;
    Drawable backgroundDrawable;
    ImageListAdapter currentAdapter;
    String[] stickerFiles, backgroundFiles, categoryStickerFiles;
    ArrayList<AssetItem> stickerItems;
    GPUImage gpuImage;
    GPUImageFilter currentFilter;
    FilterAdjuster filterAdjuster;
    boolean hasSdk11;
    BackgroundAdapter backgroundAdapter;

    final String[] listAssets(String assetDir) throws IOException {
        return getAssets().list(assetDir);
    }

    /**
     * Wraps each file name in the asset directory in an AssetItem with selected false, in the
     * order list returns them; an empty directory gives an empty list.
     */
    final ArrayList<AssetItem> loadStickerItems(String assetDir) throws IOException {
        ArrayList<AssetItem> items = new ArrayList<AssetItem>();

        String[] filenames = getAssets().list(assetDir);

        for (String file : filenames) {
            AssetItem stickerItem = new AssetItem();
            stickerItem.name = file;
            stickerItem.selected = false;
            items.add(stickerItem);
        }
        return items;
    }

    /**
     * Starts at white. The chosen color reaches ColorPickerListener only through the ok button,
     * while cancel goes to NoOpDialogListener and each wheel selection to EmptyIntListener.
     */
    final void showColorPicker() {
        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("Choose color")
                .initialColor(Color.WHITE)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new EmptyIntListener(this))
                .setPositiveButton("ok", new ColorPickerListener(this))
                .setNegativeButton("cancel", new NoOpDialogListener(this))
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(
                        android.R.color.holo_blue_bright)).build()
                .show();
    }

    /**
     * The bar is restored to the saved seekProgress before the listener is attached, so on the
     * first call this restore does not reach SeekBarListener.
     */
    private void setupSeekBar() {
        int progress = seekProgress;
        primarySeekBar.setProgress(progress);

        primarySeekBar
                .setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    /**
     * Each call builds a new box-blur filter and sets its strength from seekProgress times 5. It
     * wraps the filter in a one-filter group and sets that group on gpuImage before asking for a
     * render.
     */
    final void applyFilter() {
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        currentFilter = new GPUImageBoxBlurFilter();
        filterAdjuster = new FilterAdjuster(currentFilter);
        int progress = seekProgress * 5;
        filterAdjuster.adjust(progress);
        filters.add(currentFilter);

        GPUImageFilterGroup filter =
                new GPUImageFilterGroup(filters);
        gpuImage.setFilter(filter);
        gpuImage.requestRender();
        // From here currentFilter refers to the group, while filterAdjuster still holds the inner
        // box blur.
        currentFilter = filter;
    }

    /**
     * Request code 1 is what onActivityResult checks to pass the chosen image on to
     * FireTxtMyCropActivity.
     */
    final void pickImage() {

        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(AppState.outputFile));
        startActivityForResult(intent, 1);
    }

    /**
     * Draws possibly multi-line text, centered, into a new bitmap. Text size is 26dp, and each
     * line gets a slot as tall as the bounds of the whole string, with 20% of that as line spacing
     * and 10dp padding top and bottom. At density 2 with bounds height 40 and three lines: spacing
     * 8, padding 20, height 40 + 120 + 16 = 176 px.
     */
    public Bitmap renderTextBitmap(Context context, String text, int textColor, String file) {

        float scale = getResources().getDisplayMetrics().density;

        Paint tPaint = new Paint();
        tPaint.setTextSize(26 * scale);
        tPaint.setFakeBoldText(false);
        tPaint.setColor(textColor);
        tPaint.setTypeface(Typeface.createFromAsset(getAssets(),
                file));
        tPaint.setAntiAlias(true);
        Rect bounds = new Rect();
        tPaint.getTextBounds(text, 0, text.length(), bounds);

        String[] splitted = text.split("\n");

        int max = 0;
        float lineSpacing = 0.2F * (bounds.height());
        float padding = 10 * scale; // 10dp to pixels
        float bitmapHeight = (int) ((2 * padding) + (bounds.height()) * (splitted.length) + lineSpacing * (splitted.length - 1));
        int len = splitted.length;
        for (int i = 0; i < (len - 1); i++) {
            String text1 = splitted[i + 1];
            // The longest line is chosen by pixel width. Ties keep the
            // earlier line.
            if (tPaint.measureText(text1) > tPaint.measureText(splitted[max])) {
                max = i + 1;
            }
        }
        // Width is the widest line plus a margin of 50 times the truncated density: at density
        // 1.5, (int) gives 1, so the margin is 50 px, not 75.
        int bitmapWidth = (int) tPaint.measureText(splitted[max]) + 50 * (int) scale;
        Bitmap image = Bitmap.createBitmap(bitmapWidth, (int) bitmapHeight,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(image);
        for (int j = 0; j < splitted.length; j++) {

            // Center alignment makes x = bitmapWidth / 2 the middle of each line.
            tPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetricsInt fontMetrics = tPaint.getFontMetricsInt();
            // heightOffset and heightOffset1 are the top and bottom of line j's slot, and the
            // baseline centers the font's top-to-bottom span in that slot. With slot height 40,
            // padding 20, spacing 8, j = 1, top -30 and bottom 8: the slot runs 68 to 108,
            // textHeight is 40 - 8 - 30 = 2, and the baseline is 68 + 1 + 30 = 99.
            int heightOffset = (int) ((bounds.height()) * j + padding + lineSpacing * j);
            int heightOffset1 = (int) ((bounds.height()) * (j + 1) + padding + lineSpacing * j);
            int textHeight = (heightOffset1 - heightOffset) - fontMetrics.bottom + fontMetrics.top;
            int baseLine = (heightOffset + textHeight / 2) - fontMetrics.top;

            c.drawText(splitted[j], bitmapWidth / 2, baseLine, tPaint);
        }
        c.save(Canvas.ALL_SAVE_FLAG);
        c.restore();
        return image;
    }

    public void bindViews() {

        stickerView = (StickerView) findViewById(R.id.img);

        galleryButton = (ImageView) findViewById(R.id.ivgallery);
        backgroundButton = (ImageView) findViewById(R.id.ivbackground);
        textCollageButton = (ImageView) findViewById(R.id.ivtextcollage);
        blurButton = (ImageView) findViewById(R.id.ivblur);
        stickerButton = (ImageView) findViewById(R.id.ivsticker);
        textButton = (ImageView) findViewById(R.id.ivtext);
        backButton = (ImageView) findViewById(R.id.imgback);

        nextButton = (ImageButton) findViewById(R.id.btn_next);

        imagePanel = (LinearLayout) findViewById(R.id.llimg);
        gridPanel = (RelativeLayout) findViewById(R.id.rlgv);
        stickerPanel = (LinearLayout) findViewById(R.id.llstickers);
        optionsPanel = (LinearLayout) findViewById(R.id.lloptions);

        stickerList = (HorizontalListView) findViewById(R.id.hlvstickers);

        primarySeekBar = (SeekBar) findViewById(R.id.seekbar1);
        secondarySeekBar = (SeekBar) findViewById(R.id.seekbar2);

        frameContainer = (FrameLayout) findViewById(R.id.frame);
        seekBarPanel = (RelativeLayout) findViewById(R.id.seekbarlayout);

        stickerGrid = (GridView) findViewById(R.id.gvsticker);
    }

    /**
     * Horizontal and vertical each have two tap targets, the label and its row, and every listener
     * is given the dialog instance.
     */
    public void showAlignmentDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LayoutInflater li = getLayoutInflater();
        View view = li.inflate(R.layout.firetxtalignmentdialog, null);
        alert.setView(view);
        final AlertDialog compile = alert.create();
        compile.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView txtTitle = (TextView) view.findViewById(R.id.dialogTitle);
        TextView txtHorizontal = (TextView) view.findViewById(R.id.txthorizontal);
        TextView txtVertical = (TextView) view.findViewById(R.id.txtvertical);
        LinearLayout llHorizontal = (LinearLayout) view
                .findViewById(R.id.llhorizontal);
        LinearLayout llVertical = (LinearLayout) view
                .findViewById(R.id.llvertical);
        txtHorizontal.setOnClickListener(new HorizontalDialogListener(
                this, compile));
        llHorizontal.setOnClickListener(new HorizontalDialogListener2(
                this, compile));
        txtVertical.setOnClickListener(new VerticalDialogListener(
                this, compile));
        llVertical.setOnClickListener(new VerticalDialogListener2(
                this, compile));
        compile.show();
    }

    /**
     * Closes the top open panel first, one per press, in the order seek bar, grid, sticker list.
     * Only when none is open does it capture the stickers into a bitmap and move on. With the
     * sticker list open, the first Next just closes it and restores the options bar.
     */
    public void goToNextStep() {
        if (seekBarPanel.getVisibility() == View.VISIBLE) {
            seekBarPanel.setVisibility(View.GONE);
        } else if (gridPanel.getVisibility() == View.VISIBLE) {
            gridPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            imagePanel.setVisibility(View.VISIBLE);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.VISIBLE);

        } else {

            // The next screen reads the captured bitmap from AppState.currentBitmap, and finish
            // keeps this editor off the back stack.
            AppState.currentBitmap = stickerView.createBitmap();
            Intent moveToShare = new Intent(getApplicationContext(), FireTxtSaveImageActivity.class);
            startActivity(moveToShare);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the gallery pick. The crop screen is started with 500, and an OK result for
        // 500 matches none of these branches.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AppState.pickedUri = data.getData();
            Intent i = new Intent(this, FireTxtMyCropActivity.class);
            startActivityForResult(i, 500);
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // The text editor leaves its text, color and font path in AppState; they are rendered
            // into a bitmap and added as a sticker.
            Bitmap renderBitmap = renderTextBitmap(this, AppState.currentText, AppState.textColor, AppState.fontPath);
            BitmapDrawable drawable = new BitmapDrawable(getResources(),
                    renderBitmap);
            stickerView.addSticker(drawable);
        }
        else if(resultCode==RESULT_CANCELED)
        {
            // Any cancelled result lands here, whatever its request code. Only in "stk" mode is it
            // taken as the end of a strip run, and AppState.stripBitmaps must then hold at least
            // one bitmap, since get(0) sizes the result.
            if (AppState.mode.equals("stk")) {
                if (AppState.orientation.equals("horizontal")) {
                    // Height comes from the first strip and widths are summed, so later strips
                    // taller than the first are clipped. Strips of width 100, 80 and 120 give a
                    // 300 px wide bitmap, drawn at x = 0, 100 and 180.
                    int height = AppState.stripBitmaps.get(0).getHeight();

                    int width = 0;
                    for (int i = 0; i < AppState.stripBitmaps.size(); i++) {
                        width = width + AppState.stripBitmaps.get(i).getWidth();
                    }
                    Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(resultBitmap);

                    int widthOffset = 0;
                    for (int i = 0; i < AppState.stripBitmaps.size(); i++) {
                        canvas.drawBitmap(AppState.stripBitmaps.get(i), widthOffset, 0, null);
                        widthOffset = widthOffset + AppState.stripBitmaps.get(i).getWidth();
                    }

                    BitmapDrawable stripBitmap = new BitmapDrawable(getResources(), resultBitmap);

                    stickerView.addSticker(stripBitmap);
                } else if (AppState.orientation.equals("vertical")) {
                    // Mirrors the horizontal case: width comes from the first strip, heights are
                    // summed and strips are stacked top to bottom.
                    int width = AppState.stripBitmaps.get(0).getWidth();

                    int height = 0;
                    for (int i = 0; i < AppState.stripBitmaps.size(); i++) {
                        height = height + AppState.stripBitmaps.get(i).getHeight();
                    }
                    Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                    Canvas canvas = new Canvas(resultBitmap);

                    int heightOffset = 0;
                    for (int i = 0; i < AppState.stripBitmaps.size(); i++) {
                        canvas.drawBitmap(AppState.stripBitmaps.get(i), 0, heightOffset, null);
                        heightOffset = heightOffset + AppState.stripBitmaps.get(i).getHeight();
                    }

                    BitmapDrawable stripBitmap = new BitmapDrawable(getResources(), resultBitmap);

                    stickerView.addSticker(stripBitmap);
                }

                // The reset runs after either orientation, or neither, so the next strip run
                // starts with empty lists and the text "a".
                AppState.mode = "s";
                AppState.index = 0;
                AppState.text = "a";
                AppState.textChars = null;
                AppState.frameBitmaps = new ArrayList<Bitmap>();
                AppState.maskBitmaps = new ArrayList<Bitmap>();
                AppState.stripBitmaps = new ArrayList<Bitmap>();
            } else {
                // Outside "stk" mode a cancel only shows a toast.
                Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same panel order as goToNextStep; only with every panel closed does back leave
        // the screen.
        if (seekBarPanel.getVisibility() == View.VISIBLE) {
            seekBarPanel.setVisibility(View.GONE);
        } else if (gridPanel.getVisibility() == View.VISIBLE) {
            gridPanel.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            imagePanel.setVisibility(View.VISIBLE);
            optionsPanel.setVisibility(View.VISIBLE);
        } else if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            optionsPanel.setVisibility(View.VISIBLE);

        } else {
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tool button except blur hides the seek bar first, so only one panel shows at a
        // time.
        switch (v.getId()) {
            case R.id.btn_next:
                goToNextStep();
                break;
            case R.id.imgback:
                onBackPressed();
                break;
            case R.id.ivgallery:
                seekBarPanel.setVisibility(View.GONE);
                AppState.mode = "gallery";
                pickImage();
                break;
            case R.id.ivbackground:
                seekBarPanel.setVisibility(View.GONE);
                AppState.mode = "bg";
                stickerPanel.setVisibility(View.VISIBLE);
                optionsPanel.setVisibility(View.GONE);
                // Background and sticker share stickerList; AppState.mode, "bg" or "sticker",
                // records which set it is showing.
                currentAdapter = new ImageListAdapter(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(backgroundFiles)));
                stickerList.setAdapter(currentAdapter);
                break;
            case R.id.ivtextcollage:
                seekBarPanel.setVisibility(View.GONE);
                AppState.mode = "textcollage";
                showAlignmentDialog();
                break;
            case R.id.ivblur:
                seekBarPanel.setVisibility(View.VISIBLE);
                secondarySeekBar.setVisibility(View.GONE);
                primarySeekBar.setVisibility(View.VISIBLE);
                // Blur first stores the current canvas as AppState.currentBitmap, then shows the
                // bar at its saved level.
                AppState.currentBitmap = stickerView.createBitmap();
                setupSeekBar();
                gpuImage.requestRender();
                break;
            case R.id.ivsticker:
                seekBarPanel.setVisibility(View.GONE);
                AppState.mode = "sticker";
                stickerPanel.setVisibility(View.VISIBLE);
                optionsPanel.setVisibility(View.GONE);
                currentAdapter = new ImageListAdapter(getApplicationContext(), new ArrayList<String>(
                        Arrays.asList(stickerFiles)));
                stickerList.setAdapter(currentAdapter);
                break;
            case R.id.ivtext:
                seekBarPanel.setVisibility(View.GONE);
                Intent moveToEditText = new Intent(getApplicationContext(), FireTxtEditTextActivity.class);
                // Code 100 makes onActivityResult render the returned text as a sticker.
                startActivityForResult(moveToEditText, 100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

         setContentView(R.layout.firetxtactivity_text_collage);
        try{
    		AdRequest adRequest = new AdRequest.Builder().build();
    		AdView mAdView = (AdView)findViewById(R.id.adView);
    		mAdView.loadAd(adRequest);
    		}catch(Exception e){
    			
    		}
       

        bindViews();
        // Shows the bitmap handed over in AppState.currentBitmap. The strip list is then set to
        // null, so a new strip run must create it before use.
        stickerView.setImageBitmap(AppState.currentBitmap);
        AppState.stripBitmaps = null;

        try {
            // If listing fails, these arrays stay null, and opening the background or sticker list
            // throws in Arrays.asList.
            stickerFiles = listAssets("Stickers/sticker");
            backgroundFiles = listAssets("background");
        } catch (IOException e) {
            e.printStackTrace();
        }

        seekProgress = 0;
        // Created once here and reused by applyFilter and the blur button.
        gpuImage = new GPUImage(this);

        // hasSdk11 is false only below API level 11.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            hasSdk11 = false;
        } else {
            hasSdk11 = true;
        }

        galleryButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        textCollageButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Both the background and sticker lists report item clicks to OptionItemClickListener.
        stickerList.setOnItemClickListener(new OptionItemClickListener(this));
    }
}
