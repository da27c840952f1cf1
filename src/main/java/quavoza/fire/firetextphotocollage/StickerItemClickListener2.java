/*
 * Adds the tapped sticker from one category folder to the fancy-text activity's sticker view. The
 * file at the tapped position is decoded into the activity's backgroundDrawable. The grid is then
 * hidden and the category list shown, and that drawable is added as a new sticker.
 */
package quavoza.fire.firetextphotocollage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class StickerItemClickListener2 implements AdapterView.OnItemClickListener {

	final FancyItemClickListener owner;
	
	private final String path;
	
	StickerItemClickListener2(final FancyItemClickListener owner, final String path) {

		this.owner = owner;
		this.path = path;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {
			// Position indexes categoryStickerNames as filled by the owner's last sticker choice; path is
			// that folder name.
			InputStream in = owner.activity.getAssets().open(
							"Stickers/" + path + "/" + owner.activity.categoryStickerNames[position]);
			// On an IOException this assignment is skipped, so the drawable from the previous
			// choice is the one added as a sticker below.
			owner.activity.backgroundDrawable = new BitmapDrawable(
					BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		
		owner.activity.gridLayout.setVisibility(View.GONE);
		owner.activity.stickerList.setVisibility(View.VISIBLE);
		
		owner.activity.stickerView
				.addSticker(owner.activity.backgroundDrawable);

	}

}
