/*
 * Shares the prepared image. onPreExecute calls prepareOutput again and ignores any exception, and
 * doInBackground runs prepareShareFile. onPostExecute builds a file URI from activity.imageFile
 * and opens a chooser for an image/png ACTION_SEND intent. The Bitmap result is always null, so
 * nothing is passed between the steps except through the activity.
 */
package quavoza.fire.firetextphotocollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

class ShareImageTask  extends AsyncTask<Void, Bitmap, Bitmap> {

	final FireTxtSaveImageActivity activity;

	ShareImageTask(FireTxtSaveImageActivity activity){
		this.activity = activity;
	}

	protected Bitmap buildImage(Void... voidv) {
		activity.prepareShareFile();
		return null;
	}

	protected void shareImage(Bitmap result){

		Intent share = new Intent(Intent.ACTION_SEND);
		// The URI is also kept on the activity in imageUri, and the intent carries it as
		// EXTRA_STREAM.
		activity.imageUri = Uri.fromFile(new File(activity.imageFile.getPath()));
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
		activity.startActivity(Intent.createChooser(share, "Share Image"));

	}

	@Override
	protected void onPreExecute(){

		try{
			activity.prepareOutput();
		}catch(Exception e){}
	}

	@Override
	protected Bitmap doInBackground(Void... voidv) {
		return buildImage(voidv);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		shareImage(result);
	}
}
