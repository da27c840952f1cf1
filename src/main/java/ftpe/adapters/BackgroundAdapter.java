/*
 * Backs a grid with one square picture per AssetItem: count, item and id come straight from the
 * items list, with the position as id. getView builds a new ImageView for every cell and loads its
 * bitmap through FireTxtSetBGActivity.loadAssetBitmap.
 */
package ftpe.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import quavoza.fire.firetextphotocollage.FireTxtSetBGActivity;

import ftpe.classes.AssetItem;

/**
 * The sticker grid: each cell shows the picture folder + "/" + item.name.
 */
public class BackgroundAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied, so the grid reflects this same list.
     */
    private final ArrayList<AssetItem> items;
    private final String folder;

    public BackgroundAdapter(Context context, ArrayList<AssetItem> items, String folder) {
        this.context = context;
        this.items = items;
        this.folder = folder;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // 64 density-independent pixels turned into real pixels and truncated. For example,
        // density 1.5 gives 96 px and density 2.625 gives 168 px.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        // FIT_CENTER scales the whole picture to fit inside the square without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(FireTxtSetBGActivity.loadAssetBitmap(context, folder + "/" + items.get(position).name));
        return imageView;
    }
}
