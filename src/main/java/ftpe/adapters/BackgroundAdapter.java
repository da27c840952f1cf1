package ftpe.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import ftpe.classes.AssetItem;

/**
 * The sticker grid: each cell shows the picture folder + "/" + item.name.
 */
public class BackgroundAdapter extends BaseAdapter {

    private final Context context;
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
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            InputStream in = context.getAssets().open(folder + "/" + items.get(position).name);
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageView;
    }
}
