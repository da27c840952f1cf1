/*
 * Loads the saved-image list for FireTxtSave_Images_ShowActivity off the UI thread. onPreExecute
 * shows a progress dialog, and doInBackground stores the result of queryItems() in activity.items.
 * onPostExecute, through showItems, dismisses the dialog and, if items is non-null, binds a
 * SavedImagesAdapter to the grid together with a GridItemClickListener. The Boolean result is
 * always false and is not read.
 */
package quavoza.fire.firetextphotocollage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import ftpe.adapters.SavedImagesAdapter;

public class LoadItemsTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Created in onPreExecute and dismissed in showItems, so it is set before showItems runs.
	 */
	ProgressDialog progressDialog;

	final FireTxtSave_Images_ShowActivity activity;

	public LoadItemsTask(FireTxtSave_Images_ShowActivity activity){
		this.activity = activity;
	}

	protected Boolean loadItems(Void... voidv) {
		this.activity.items = this.activity.queryItems();
		return false;
	}

	@SuppressLint("NewApi")
	protected void showItems(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();

		// Any exception thrown while the adapter is built is caught here, which leaves the grid as
		// it was.
		try{
			// size() is never negative, so only the null check decides. An empty list still gets
			// an adapter and shows an empty grid.
			if((this.activity.items != null) && (this.activity.items.size() >= 0)){
				SavedImagesAdapter adapter = new SavedImagesAdapter(this.activity, this.activity.items);
				this.activity.gridView.setAdapter(adapter);

				// Set the click listener for the grid view
				this.activity.gridView.setOnItemClickListener(new GridItemClickListener(this,adapter));
			}
		}catch(Exception e){
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		progressDialog = new ProgressDialog(this.activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... voidv) {
		return loadItems(voidv);
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		showItems(result);
	}
}
