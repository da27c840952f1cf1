/*
 * Runs an editing screen that shows AppState.currentBitmap in a StickerView and lets the user add
 * backgrounds, stickers, typed text and letter-image text on top of it. onCreate binds the views,
 * lists the asset folders into name arrays and sends every toolbar tap to onClick, which toggles
 * the bottom panels or starts the gallery, text-editor and dialog flows. Typed text returns
 * through onActivityResult with request code 100 and is drawn into a bitmap by
 * createFancyTextBitmap. Letter-image text is built by buildTextBitmaps, which calls
 * mergeFontBitmaps, from fancyText, fontFolder and orientation held in AppState. The static
 * AppState fields are the shared state: currentBitmap is read at start and written before blurring
 * and before moving to the save screen. goNext and onBackPressed close open panels one at a time
 * before leaving.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.xiaopo.flying.sticker.StickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * Acts as the click listener for all twelve toolbar views registered in onCreate; onClick
 * dispatches on the view id.
 */
public class FireTxtFancyTextActivity extends Activity implements OnClickListener
{
	/**
	 * Set to true in onCreate on API 11 and above; on older versions it keeps the default false.
	 */
	boolean					hasSdk11;

	/**
	 * Replaced with a new adjuster on every applyFilterGroup call.
	 */
	ftpe.classes.FilterAdjuster		filterAdjuster;
	/**
	 * Recreated each time the background or sticker list is opened; both lists share this field
	 * and stickerList.
	 */
	ftpe.adapters.ImageListAdapter		stickerAdapter;
	ftpe.adapters.BackgroundAdapter			itemAdapter;

	GPUImage gpuImage;
	GPUImageFilter filter;
	Drawable					backgroundDrawable;

	ProgressDialog			progressDialog;

	ArrayList<ftpe.classes.AssetItem>			stickerItems;

	/**
	 * Blur strength in seek-bar units; starts at 0 in onCreate and is put back onto the seek bar
	 * by setupBlurSeekBar.
	 */
	int						progress;

	/**
	 * Asset file names, filled in onCreate; the four font arrays are indexed by position in
	 * AppState.fontCharacters when letter-image text is built.
	 */
	String[]				stickerNames;
	String[]				backgroundNames;
	String[]				categoryStickerNames;
	String[]				font1Names;
	String[]				font2Names;
	String[]				font3Names;
	String[]				font4Names;

	ImageView				imgBack;
	ImageView				galleryButton;
	ImageView				backgroundButton;
	ImageView				fancyTextButton;
	ImageView				blurButton;
	ImageView				stickerButton;
	ImageView				textButton;
	ImageView				font1Button;
	ImageView				font2Button;
	ImageView				font3Button;
	ImageView				font4Button;

	StickerView stickerView;
	HorizontalListView		stickerList;

	SeekBar					blurSeekBar;
	SeekBar					secondSeekBar;

	LinearLayout			imageLayout;
	LinearLayout			stickerLayout;
	LinearLayout			optionsLayout;
	LinearLayout			fontLayout;
	RelativeLayout			seekBarLayout;
	RelativeLayout			gridLayout;

	FrameLayout				frameLayout;

	ImageButton				nextButton;

	GridView				stickerGrid;

	/**
	 * Decodes one asset image; returns null if the asset cannot be opened, because the IOException
	 * is caught and dropped.
	 */
	public static Bitmap loadBitmap(Context context, String path)
	{
		AssetManager manager = context.getAssets();
		InputStream s = null;
		Bitmap bit = null;
		try {
			s = manager.open(path);
			bit = BitmapFactory.decodeStream(s);
			s.close();
		} catch (IOException e) {}
		return bit;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.firetxtactivity_fancy_text);

		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} catch (Exception e)
		{
			// ad loading failures are ignored
		}
		findViews();

		// Shows the bitmap left in shared state by the previous screen; findViews must run first
		// or stickerView is still null.
		stickerView.setImageBitmap(ftpe.classes.AppState.currentBitmap);

		// The arrays are filled in this order, so an IOException leaves the failing array and
		// every later one null.
		try {
			stickerNames = listAssets("Stickers/sticker");
			backgroundNames = listAssets("background");
			font1Names = listAssets("font1");
			font2Names = listAssets("font2");
			font3Names = listAssets("font3");
			font4Names = listAssets("font4");
		} catch (IOException e) {
			e.printStackTrace();
		}
		progress = 0;

		gpuImage = new GPUImage(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			hasSdk11 = true;
		}
		imgBack.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		galleryButton.setOnClickListener(this);
		backgroundButton.setOnClickListener(this);
		fancyTextButton.setOnClickListener(this);
		blurButton.setOnClickListener(this);
		stickerButton.setOnClickListener(this);
		textButton.setOnClickListener(this);
		font1Button.setOnClickListener(this);
		font2Button.setOnClickListener(this);
		font3Button.setOnClickListener(this);
		font4Button.setOnClickListener(this);
		// Item taps in the shared horizontal list go to a separate listener object that holds this
		// activity.
		stickerList.setOnItemClickListener(new FancyItemClickListener(this));
	}

	final String[] listAssets(String string) throws IOException
	{
		return this.getAssets().list(string);
	}

	/**
	 * Wraps each listed name in a new, unselected AssetItem, keeping the listing order.
	 */
	final ArrayList<ftpe.classes.AssetItem> listAssetItems(String string) throws IOException
	{
		ArrayList<ftpe.classes.AssetItem> items = new ArrayList<ftpe.classes.AssetItem>();
		for (String name : this.getAssets().list(string))
		{
			ftpe.classes.AssetItem item = new ftpe.classes.AssetItem();
			item.name = name;
			item.selected = false;
			items.add(item);
		}
		return items;
	}

	/**
	 * Opens a flower-wheel picker that starts at white and has a colour edit field; selection, OK
	 * and cancel go to listener objects given this activity.
	 */
	@SuppressLint("NewApi")
	final void showColorPicker() {

		ColorPickerDialogBuilder.with(this, AlertDialog.THEME_HOLO_LIGHT).setTitle("Choose color")
		.initialColor(Color.WHITE).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
		.setOnColorSelectedListener(new FancyColorListener(this))
		.setPositiveButton("ok", new FancyColorPickListener(this))
		.setNegativeButton("cancel", new FancyDialogDismissListener(this))
		.showColorEdit(true)
		.setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
		.build().show();

	}


	/**
	 * Sets the thumb from progress before attaching the listener, so reopening the panel shows the
	 * last stored blur value.
	 */
	private void setupBlurSeekBar() 
	{
		int currentFilterValue = progress;
		blurSeekBar.setProgress(currentFilterValue);
		blurSeekBar.setOnSeekBarChangeListener(new FancySeekBarListener(this));
	}


	/**
	 * Builds a fresh filter each time the seek bar is released. Its strength is progress * 5, so progress 20
	 * gives 100. Afterwards the filter field holds the group, not the inner filter.
	 */
	final void applyFilterGroup()
	{
		List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
		filter = new GPUImageBoxBlurFilter();
		filterAdjuster = new ftpe.classes.FilterAdjuster(filter);
		filterAdjuster.adjust(progress*5);
		filters.add(filter);

		GPUImageFilterGroup group = new GPUImageFilterGroup(
				filters);
		gpuImage.setFilter(group);
		gpuImage.requestRender();
		filter = group;
	}

	/**
	 * Request code 1 ties the result to the first branch of onActivityResult.
	 */
	private void pickImageFromGallery() {

		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(ftpe.classes.AppState.outputFile));
		startActivityForResult(intent, 1);

	}

	/**
	 * Draws possibly multi-line text into a bitmap sized to fit, each line centred horizontally;
	 * fontName is an asset path passed to Typeface.createFromAsset.
	 */
	public Bitmap createFancyTextBitmap(Context context, String mText, int textColor, String fontName) {
		Resources resources = this.getResources();
		float scale = resources.getDisplayMetrics().density;


		Paint textPaint = new Paint();

		textPaint.measureText(mText);

		// set text size
		textPaint.setTextSize(26 * scale);

		// set text bold
		textPaint.setFakeBoldText(false);

		// set text color
		textPaint.setColor(textColor);

		// select custom font
		Typeface font = Typeface.createFromAsset(this.getAssets(), fontName);
		textPaint.setTypeface(font);

		textPaint.setAntiAlias(true);
		Rect bounds = new Rect();

		// Bounds of the whole string measured as one run; its height becomes the per-line height k
		// below.
		textPaint.getTextBounds(mText, 0,
				mText.length(), bounds);


		// The width comes from the widest measured
		// line. On a tie the earlier line is kept, because the test is strictly greater.
		String[] array = mText.split("\n");
		int longest = 0;
		// Example: for the lines "ab", "abcd" and "xy", longest ends at 1.
		for (int i = 0; i < array.length-1; i++) {
			if (textPaint.measureText(array[i+1]) > textPaint.measureText(array[longest])) {
				longest = i+1;
			}
		}

		float k = bounds.height();
		float yHeightSpacing = k * 0.2F;
		float padding = 10 * scale;

		// With k = 40, two lines and density 2.0: spacing is 8 and padding 20, so bH = 40 + 80 + 8
		// = 128.
		int bH = (int) (2 * padding + array.length * k + (array.length - 1) * yHeightSpacing);
		// The cast (int) scale truncates, so density 1.5 adds 50 px of total side margin, not 75.
		int bW = (int) textPaint.measureText(array[longest]) + 50 * (int) scale;

		Bitmap b = Bitmap.createBitmap(bW, bH,
				Config.ARGB_8888);
		Canvas can = new Canvas(b);

		for (int i = 0; i < array.length; i++) {

			textPaint.setTextAlign(Align.CENTER);
			FontMetricsInt fm = textPaint.getFontMetricsInt();
			// Each line gets a band of height k that starts padding below the top and is pushed
			// down by the spacing of every line above it.
			int top = (int) (i * k + padding + i * yHeightSpacing);
			int bottom = (int) ((i + 1) * k + padding + i * yHeightSpacing);
			// Centres the font's top-to-bottom box in the band; fm.top is negative, so subtracting
			// it moves the baseline down. For band 68..108 with fm.top -50 and fm.bottom 13,
			// baseline = 68 + (40 - 63) / 2 + 50 = 68 - 11 + 50 = 107 with integer division.
			int baseline = top + ((bottom - top - fm.bottom + fm.top) / 2) - fm.top;
			// Drawn at bW / 2 because Align.CENTER places the centre of the text at the given x.
			can.drawText(array[i], bW / 2, baseline, textPaint);
		}
		can.save(Canvas.ALL_SAVE_FLAG);

		can.restore();
		return b;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Request 1 is the gallery pick: the chosen Uri goes into shared state and the crop screen
		// starts without finishing this one.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) 
		{
			ftpe.classes.AppState.pickedUri = data.getData();
			startActivity(new Intent(this, FireTxtMyCropActivity.class));
		} 
		else if (requestCode == 100 && resultCode == RESULT_OK) 
		{
			Bitmap tempBitmap = createFancyTextBitmap(this ,ftpe.classes.AppState.currentText, ftpe.classes.AppState.textColor, ftpe.classes.AppState.fontPath);
			BitmapDrawable textDrawable = new BitmapDrawable(getResources(), tempBitmap);
			stickerView.addSticker(textDrawable);
		} 
		else if(resultCode == RESULT_CANCELED)
		{
			Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Inflates the text dialog; both buttons get listener objects that are handed the dialog, and
	 * the done listener also gets the edit field.
	 */
	public void showTextDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(FireTxtFancyTextActivity.this);
		View layout = getLayoutInflater().inflate(R.layout.dialog, null);
		builder.setView(layout);
		AlertDialog dialog = builder.create();

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		// Sets the animation on the attributes object taken from the window, before the dialog is
		// shown.
		wlp.windowAnimations = R.style.DialogAnimation;

		TextView tv = (TextView) layout.findViewById(R.id.dialogTitle);
		EditText edittext = (EditText) layout.findViewById(R.id.txttext);
		ImageView ivCancel = (ImageView) layout.findViewById(R.id.ivcancel);
		ImageView ivDone = (ImageView) layout.findViewById(R.id.ivdone);

		ivCancel.setOnClickListener(new DialogCancelListener(this, dialog));
		ivDone.setOnClickListener(new TextConfirmListener(this, edittext, dialog));

		dialog.show();
	}

	/**
	 * Offers horizontal and vertical layouts; each choice has two listeners, one on its label and
	 * one on its surrounding row.
	 */
	public void showAlignmentDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(FireTxtFancyTextActivity.this);
		View layout = getLayoutInflater().inflate(R.layout.firetxtalignmentdialog, null);
		builder.setView(layout);
		AlertDialog dialog = builder.create();

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();

		wlp.windowAnimations = R.style.DialogAnimation;

		TextView tv = (TextView) layout.findViewById(R.id.dialogTitle);
		TextView txtHorizontal = (TextView) layout.findViewById(R.id.txthorizontal);
		TextView txtVertical = (TextView) layout.findViewById(R.id.txtvertical);
		LinearLayout llHorizontal = (LinearLayout) layout.findViewById(R.id.llhorizontal);
		LinearLayout llVertical = (LinearLayout) layout.findViewById(R.id.llvertical);


		txtHorizontal.setOnClickListener(new HorizontalOrientationListener(this, dialog));
		llHorizontal.setOnClickListener(new HorizontalOrientationAltListener(this, dialog));
		txtVertical.setOnClickListener(new VerticalOrientationListener(this, dialog));
		llVertical.setOnClickListener(new VerticalOrientationAltListener(this, dialog));

		dialog.show();
	}


	/**
	 * Turns AppState.fancyText into one letter-image bitmap per recognised character, appended to
	 * AppState.letterBitmaps, then merges them into a sticker.
	 */
	public void buildTextBitmaps()
	{
		// Fixed 200 slots; slots past the text length keep the zero char.
		ftpe.classes.AppState.fancyChars = new char[200];

		for(int i = 0; i<ftpe.classes.AppState.fancyText.length(); i++)
		{
			// Lower-casing makes upper- and lower-case letters map to the same letter image.
			char toCheck = ftpe.classes.AppState.fancyText.toLowerCase().charAt(i);
			ftpe.classes.AppState.fancyChars[i] = toCheck;
		}

		// Every slot is scanned, including the unused trailing ones; a character with no match in
		// fontCharacters adds nothing, and one matching several entries adds one bitmap per match.
		for(int i = 0; i < ftpe.classes.AppState.fancyChars.length; i++)
		{
			char charToCheck = ftpe.classes.AppState.fancyChars[i];
			{
				for(int j = 0; j < ftpe.classes.AppState.fontCharacters.length; j++)
				{
					if(charToCheck == ftpe.classes.AppState.fontCharacters[j])
					{

						Bitmap b = null;
						// Index j in fontCharacters selects the j-th listed file of the chosen
						// folder, so the two orders must line up: if fontCharacters[2] is 'c', the
						// folder's third listed file is drawn for 'c'.
						if(ftpe.classes.AppState.fontFolder.equals("font1"))
							b = loadBitmap(getApplicationContext(), "font1/"+font1Names[j]);
						else if(ftpe.classes.AppState.fontFolder.equals("font2"))
							b = loadBitmap(getApplicationContext(), "font2/"+font2Names[j]);
						else if(ftpe.classes.AppState.fontFolder.equals("font3"))
							b = loadBitmap(getApplicationContext(), "font3/"+font3Names[j]);
						else if(ftpe.classes.AppState.fontFolder.equals("font4"))
							b = loadBitmap(getApplicationContext(), "font4/"+font4Names[j]);

						ftpe.classes.AppState.letterBitmaps.add(b);
					}
				}
			}
		}
		mergeFontBitmaps();
	}

	/**
	 * Requires at least one bitmap in AppState.letterBitmaps, because the first one sets the
	 * shared dimension.
	 */
	public void mergeFontBitmaps()
	{
		if(ftpe.classes.AppState.orientation.equals("horizontal"))
		{
			Bitmap finalBmp = null;
			int width = 0;
			// Height comes from the first letter alone, so taller letters are cut at the bottom
			// edge. Widths 30, 40 and 25 give a strip 95 px wide, with letters drawn at x = 0, 30
			// and 70.
			int height = ftpe.classes.AppState.letterBitmaps.get(0).getHeight();
			for(int i = 0; i<ftpe.classes.AppState.letterBitmaps.size(); i++)
			{
				width += ftpe.classes.AppState.letterBitmaps.get(i).getWidth();
			}

			finalBmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			Canvas comboImage = new Canvas(finalBmp);

			int lastX = 0;
			for (int i = 0; i < ftpe.classes.AppState.letterBitmaps.size(); ++i) 
			{
				comboImage.drawBitmap(ftpe.classes.AppState.letterBitmaps.get(i), lastX, 0f, null);	
				lastX = lastX + ftpe.classes.AppState.letterBitmaps.get(i).getWidth();
			}

			BitmapDrawable tempBitmap = new BitmapDrawable(getResources(), finalBmp);
			stickerView.addSticker(tempBitmap);
		}
		else if(ftpe.classes.AppState.orientation.equals("vertical"))
		{
			Bitmap finalBmp = null;
			// Mirror of the horizontal case: the width comes from the first letter, the heights
			// are summed, and each letter is drawn below the previous one.
			int width = ftpe.classes.AppState.letterBitmaps.get(0).getWidth();
			int height = 0;
			for(int i = 0; i<ftpe.classes.AppState.letterBitmaps.size(); i++)
			{
				height += ftpe.classes.AppState.letterBitmaps.get(i).getHeight();
			}

			finalBmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			Canvas comboImage = new Canvas(finalBmp);

			int lastY = 0;
			for (int i = 0; i < ftpe.classes.AppState.letterBitmaps.size(); ++i) 
			{
				comboImage.drawBitmap(ftpe.classes.AppState.letterBitmaps.get(i), 0f, lastY, null);	
				lastY = lastY + ftpe.classes.AppState.letterBitmaps.get(i).getHeight();
			}

			BitmapDrawable tempBitmap = new BitmapDrawable(getResources(), finalBmp);
			stickerView.addSticker(tempBitmap);
		}
		// The reset runs for any orientation, even one that matches neither branch, so the next
		// build starts from an empty list and the default text.
		ftpe.classes.AppState.fancyText = "a";
		ftpe.classes.AppState.fancyChars = null;
		ftpe.classes.AppState.letterBitmaps = new ArrayList<Bitmap>();
	}


	/**
	 * Must run after setContentView, because the ids are looked up in the inflated layout.
	 */
	public void findViews()
	{
		stickerView = (StickerView) findViewById(R.id.img_2);
		galleryButton = (ImageView) findViewById(R.id.ivgallery_2);
		backgroundButton = (ImageView) findViewById(R.id.ivbackground_2);
		fancyTextButton = (ImageView) findViewById(R.id.ivfancytext);
		blurButton = (ImageView) findViewById(R.id.ivblur_2);
		stickerButton = (ImageView) findViewById(R.id.ivsticker_2);
		textButton = (ImageView) findViewById(R.id.ivtext_2);
		font1Button = (ImageView) findViewById(R.id.ivfont1);
		font2Button = (ImageView) findViewById(R.id.ivfont2);
		font3Button = (ImageView) findViewById(R.id.ivfont3);
		font4Button = (ImageView) findViewById(R.id.ivfont4);
		imgBack = (ImageView) findViewById(R.id.imgback_2);
		nextButton = (ImageButton) findViewById(R.id.btn_next_2);
		imageLayout = (LinearLayout) findViewById(R.id.llimg_2);
		gridLayout = (RelativeLayout) findViewById(R.id.rlgv_2);
		stickerLayout = (LinearLayout)findViewById(R.id.llstickers_2);
		optionsLayout = (LinearLayout)findViewById(R.id.lloptions_2);
		fontLayout = (LinearLayout)findViewById(R.id.llfont);
		stickerList = (HorizontalListView) findViewById(R.id.hlvstickers_2);
		blurSeekBar = (SeekBar) findViewById(R.id.seekbar1);
		secondSeekBar = (SeekBar) findViewById(R.id.seekbar2);
		frameLayout = (FrameLayout) findViewById(R.id.frame_2);
		seekBarLayout = (RelativeLayout) findViewById(R.id.seekbarlayout_2);
		stickerGrid = (GridView) findViewById(R.id.gvsticker_2);
	}

	public void goNext()
	{
		// Each press closes only the first open panel in the order seek bar, grid, sticker strip,
		// font strip; only when none is open does it copy the composition into
		// AppState.currentBitmap, open the save screen and finish.
		if(seekBarLayout.getVisibility() == View.VISIBLE) {
			seekBarLayout.setVisibility(View.GONE);
		} 
		else if(gridLayout.getVisibility() == View.VISIBLE) 
		{
			// Closing the grid also hides the sticker strip and shows the image and options bars.
			gridLayout.setVisibility(View.GONE);
			stickerLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.VISIBLE);
		} 
		else if(stickerLayout.getVisibility() == View.VISIBLE) 
		{
			stickerLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
		} 
		else if(fontLayout.getVisibility() == View.VISIBLE) 
		{
			fontLayout.setVisibility(View.GONE);
		} 
		else 
		{
			ftpe.classes.AppState.currentBitmap = stickerView.createBitmap();
			Intent i1 = new Intent(getApplicationContext(), FireTxtSaveImageActivity.class);
			startActivity(i1);
			finish();
		}
	}

	@Override
	public void onBackPressed() 
	{
		// Same panel order as goNext; only when nothing is open does it finish the activity.
		if(seekBarLayout.getVisibility() == View.VISIBLE) {
			seekBarLayout.setVisibility(View.GONE);
		} else if(gridLayout.getVisibility() == View.VISIBLE) 
		{
			gridLayout.setVisibility(View.GONE);
			stickerLayout.setVisibility(View.GONE);
			imageLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.VISIBLE);
		} 
		else if(stickerLayout.getVisibility() == View.VISIBLE) 
		{
			stickerLayout.setVisibility(View.GONE);
			optionsLayout.setVisibility(View.VISIBLE);
		} 
		else if(fontLayout.getVisibility() == View.VISIBLE) 
		{
			fontLayout.setVisibility(View.GONE);
		} 
		else 
		{
			this.finish();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.imgback_2:
			onBackPressed();
			break;
		case R.id.btn_next_2:
			goNext();
			break;
		case R.id.ivfont1:
			// Each font button records its folder for buildTextBitmaps, hides the font strip and
			// asks for the layout direction.
			ftpe.classes.AppState.fontFolder = "font1";
			fontLayout.setVisibility(View.GONE);
			showAlignmentDialog();
			break;
		case R.id.ivfont2:
			ftpe.classes.AppState.fontFolder = "font2";
			fontLayout.setVisibility(View.GONE);
			showAlignmentDialog();
			break;
		case R.id.ivfont3:
			ftpe.classes.AppState.fontFolder = "font3";
			fontLayout.setVisibility(View.GONE);
			showAlignmentDialog();
			break;
		case R.id.ivfont4:
			ftpe.classes.AppState.fontFolder = "font4";
			fontLayout.setVisibility(View.GONE);
			showAlignmentDialog();
			break;
		case R.id.ivgallery_2:
			seekBarLayout.setVisibility(View.GONE);
			fontLayout.setVisibility(View.GONE);
			ftpe.classes.AppState.mode = "ft";
			pickImageFromGallery();
			break;

		case R.id.ivbackground_2:
			seekBarLayout.setVisibility(View.GONE);
			fontLayout.setVisibility(View.GONE);
			// The background and sticker buttons reuse one list and adapter field; mode in shared
			// state records which of the two sets is showing.
			ftpe.classes.AppState.mode = "bg";
			stickerLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			stickerAdapter = new ftpe.adapters.ImageListAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(backgroundNames)));
			stickerList.setAdapter(stickerAdapter);
			break;

		case R.id.ivfancytext:
			seekBarLayout.setVisibility(View.GONE);
			fontLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.ivblur_2:
			seekBarLayout.setVisibility(View.VISIBLE);
			fontLayout.setVisibility(View.GONE);
			secondSeekBar.setVisibility(View.GONE);
			blurSeekBar.setVisibility(View.VISIBLE);
			// The composition is flattened into AppState.currentBitmap before the blur controls
			// appear.
			ftpe.classes.AppState.currentBitmap = stickerView.createBitmap();
			setupBlurSeekBar();
			gpuImage.requestRender();
			break;


		case R.id.ivsticker_2:
			seekBarLayout.setVisibility(View.GONE);
			fontLayout.setVisibility(View.GONE);
			ftpe.classes.AppState.mode = "sticker";
			stickerLayout.setVisibility(View.VISIBLE);
			optionsLayout.setVisibility(View.GONE);
			stickerAdapter = new ftpe.adapters.ImageListAdapter(getApplicationContext(), new ArrayList<String>(Arrays.asList(stickerNames)));
			stickerList.setAdapter(stickerAdapter);
			break;

		case R.id.ivtext_2:
			seekBarLayout.setVisibility(View.GONE);
			fontLayout.setVisibility(View.GONE);
			// Request code 100 sends the editor's result to the text-sticker branch of
			// onActivityResult.
			startActivityForResult(new Intent(getApplicationContext(), FireTxtEditTextActivity.class),100);
			break;

		default: break;
		}
	}
}
