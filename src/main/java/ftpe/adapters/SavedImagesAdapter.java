/*
 * Backs the saved pictures' grid from a list of file paths. Each cell decodes its file into a new
 * 100dp square ImageView, and getImageId hands the same path on to the full-screen viewer.
 */
package ftpe.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The saved pictures' grid. Each item is a picture's path.
 */
public class SavedImagesAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> items;

    public SavedImagesAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * What FireTxtImage_Activity receives as "imageID": the picture's path.
     */
    public String getImageId(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // 100 density-independent pixels in real pixels. For example, density 3.0 gives a 300 x
        // 300 px cell.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // CENTER_CROP scales the picture to cover the whole square and trims what overflows, so
        // wide and tall pictures both fill the cell.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Decodes the full file each time a cell is built. An unreadable file makes decodeFile
        // return null, which leaves the cell empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(items.get(position)));
        return imageView;
    }
}
