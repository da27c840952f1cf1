/*
 * Handles a tap in the fancy-text activity's list, choosing its action by AppState.mode. In
 * "sticker" mode the tapped item names a category: that folder under Stickers is listed into the
 * activity, and a BackgroundAdapter fills the sticker grid. A StickerItemClickListener2 is then
 * set on the grid to place the chosen sticker. In "bg" mode, row id 0 opens the color picker and
 * any other row loads a background asset into the sticker view, resetting blur progress. Any other
 * mode does nothing.
 */
package quavoza.fire.firetextphotocollage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import ftpe.classes.AppState;
import ftpe.adapters.BackgroundAdapter;

import java.io.IOException;
import java.io.InputStream;

class FancyItemClickListener implements AdapterView.OnItemClickListener {

	final FireTxtFancyTextActivity activity;

	FancyItemClickListener(final FireTxtFancyTextActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (AppState.mode.equals("sticker")) {
			activity.stickerList.setVisibility(View.VISIBLE);
			activity.gridLayout.setVisibility(View.VISIBLE);
			String item = parent.getItemAtPosition(position).toString();

			// The category is the item text up to its last dot; for example "Animals.png" gives
			// "Animals". An item with no dot makes lastIndexOf return -1, and substring then
			// throws StringIndexOutOfBoundsException.
			String category = item.substring(0, item.lastIndexOf("."));

			try {
				activity.stickerItems = activity.listAssetItems("Stickers/"
						+ category);

				activity.categoryStickerNames = activity.listAssets("Stickers/"
						+ category);
				BackgroundAdapter stickerGridAdapter = new BackgroundAdapter(
						activity.getApplicationContext(), activity.stickerItems,
						"Stickers/" + category);
				activity.itemAdapter = stickerGridAdapter;
				activity.stickerGrid.setAdapter(stickerGridAdapter);

				// The new listener reads categoryStickerNames, so that array is filled before the listener
				// is set.
				activity.stickerGrid
						.setOnItemClickListener(new StickerItemClickListener2(
								this, category));
			} catch (IOException e1) {

				e1.printStackTrace();
			}
		} else if (AppState.mode.equals("bg")) {
			activity.stickerList.setVisibility(View.VISIBLE);
			String[] backgroundList;
			try {
				// The folder is listed before branching, so an IOException here skips both the
				// color picker and the asset load.
				backgroundList = activity.listAssets("background");
				// The row id decides whether the picker opens, while the position picks the file;
				// a tap at position 3 with a nonzero id opens background/ plus backgroundList[3].
				long value = parent.getItemIdAtPosition(position);
				// The first item opens the color picker instead of an asset
				if ((int) value == 0) {
					activity.showColorPicker();
				} else {

					try {
						InputStream in = activity.getAssets().open(
												"background/"
														+ backgroundList[position]);
						// If opening or decoding fails, backgroundDrawable keeps its previous
						// value, and that drawable is still applied below.
						activity.backgroundDrawable = new BitmapDrawable(
								BitmapFactory.decodeStream(in));
						in.close();
					} catch (IOException e) {

						e.printStackTrace();
					}

					// The image is cleared and progress reset so the new background drawable shows
					// unblurred.
					activity.stickerView.setImageBitmap(null);
					activity.progress = 0;
					activity.blurSeekBar.setProgress(activity.progress);
					activity.stickerView
							.setBackgroundDrawable(activity.backgroundDrawable);
				}
			} catch (IOException e1) {

				e1.printStackTrace();
			}

		}

	}

}
