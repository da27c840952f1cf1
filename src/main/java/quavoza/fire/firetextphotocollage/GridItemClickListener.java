/*
 * Opens a saved image from the grid. The tapped position is mapped to an id through
 * SavedImagesAdapter.getImageId and sent as the "imageID" extra to FireTxtImage_Activity.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ftpe.adapters.SavedImagesAdapter;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	private final SavedImagesAdapter adapter;
	final LoadItemsTask task;

	GridItemClickListener(LoadItemsTask task,SavedImagesAdapter adapter){
		this.task = task;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3) {
		Intent intent = new Intent(task.activity.getApplicationContext(), FireTxtImage_Activity.class);
		intent.putExtra("imageID", adapter.getImageId(position));	
		task.activity.startActivity(intent);
		// The gallery activity is finished after starting the viewer, so going back does not
		// return to the grid.
		task.activity.finish();
	}

}
