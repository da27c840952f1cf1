/*
 * Adds a sticker chosen from a category grid, reaching the activity through the
 * OptionItemClickListener that created it. It decodes the tapped asset into
 * activity.backgroundDrawable, hides the grid panel, keeps the category list visible and passes
 * the drawable to stickerView.addSticker.
 */
package quavoza.fire.firetextphotocollage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
	final OptionItemClickListener parent;
	private final String stickerName;

	StickerItemClickListener(OptionItemClickListener parent, String stickerName){
		this.parent = parent;
		this.stickerName = stickerName;
	}


	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		try {
			// The file name comes from categoryStickerFiles at the same position as the grid tap.
			InputStream in = parent.activity.getAssets().open("Stickers/"+stickerName+"/" + parent.activity.categoryStickerFiles[position]);
			parent.activity.backgroundDrawable = new BitmapDrawable(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// These steps also run when opening failed, and backgroundDrawable then still holds its
		// earlier value.
		parent.activity.gridPanel.setVisibility(View.GONE);
		parent.activity.stickerList.setVisibility(View.VISIBLE);
		parent.activity.stickerView.addSticker(parent.activity.backgroundDrawable);
	}
}
