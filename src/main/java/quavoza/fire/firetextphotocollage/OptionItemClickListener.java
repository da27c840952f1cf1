/*
 * Reacts to taps in the collage screen's option list. In sticker mode, the tapped name without its
 * extension selects a folder under Stickers/, whose files fill stickerGrid behind a
 * StickerItemClickListener. In bg mode, item id 0 opens the color picker. Any other item loads the
 * matching file from the background asset folder as the stickerView background and resets the seek
 * bar.
 */
package quavoza.fire.firetextphotocollage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

import ftpe.adapters.BackgroundAdapter;
import ftpe.classes.AppState;

/**
 * Behaviour depends on AppState.mode. Only "sticker" and "bg" do anything.
 */
class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final FireTxtTextCollageActivity activity;


	OptionItemClickListener(FireTxtTextCollageActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onItemClick(AdapterView<?> av, View v, int index, long arg3) {
		if(AppState.mode.equals("sticker")){
			activity.stickerList.setVisibility(View.VISIBLE);
			activity.gridPanel.setVisibility(View.VISIBLE);
			String stickerCat = av.getItemAtPosition(index).toString();

			// Example: "animals.png" becomes "animals". A name with no dot makes lastIndexOf
			// return -1, and substring then throws.
			stickerCat = stickerCat.substring(0, stickerCat.lastIndexOf("."));
			try {
				activity.stickerItems = activity.loadStickerItems("Stickers/"+stickerCat);
				// StickerItemClickListener indexes categoryStickerFiles by grid position, so it must be in
				// the same order as stickerItems.
				activity.categoryStickerFiles = activity.listAssets("Stickers/"+stickerCat);
				activity.backgroundAdapter = new BackgroundAdapter(activity.getApplicationContext(),activity.stickerItems,"Stickers/"+stickerCat);

				activity. stickerGrid.setAdapter(activity.backgroundAdapter);
				// Set the click listener for the grid view
				activity.stickerGrid.setOnItemClickListener(new StickerItemClickListener(this,stickerCat));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(AppState.mode.equals("bg")){
			activity.stickerList.setVisibility(View.VISIBLE);
			try {
				String[] strFramesArray = activity.listAssets("background");	
				// The picker is chosen by item id, but the file is chosen by index. With ids equal
				// to positions, position 2 opens strFramesArray[2], and strFramesArray[0] is never
				// loaded here.
				if((int)av.getItemIdAtPosition(index) == 0){
					activity.showColorPicker();
				}else{
					try {
						InputStream in = activity.getAssets().open("background/" + strFramesArray[index]);
						activity.backgroundDrawable = new BitmapDrawable(BitmapFactory.decodeStream(in));
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// If opening the asset failed, the previous backgroundDrawable is still
					// applied below. Clearing the image lets the drawable show, as in the color
					// path.
					activity.stickerView.setImageBitmap(null);
					activity.seekProgress = 0;
					activity.primarySeekBar.setProgress(activity.seekProgress);
					activity.stickerView.setBackgroundDrawable(activity.backgroundDrawable);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
}
