package ftpe.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import quavoza.fire.firetextphotocollage.FireTxtSetBGActivity;

import ftpe.classes.AppState;

/**
 * The pictures of the horizontal list, from the folder that AppState.mode names: "bg" the
 * backgrounds, "sticker" the sticker categories. An item is its file name, its id its position.
 */
public class ImageListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> names;

    public ImageListAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String folder = AppState.mode.equals("bg") ? "background/" : "Stickers/sticker/";
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(FireTxtSetBGActivity.loadAssetBitmap(context, folder + names.get(position)));
        return imageView;
    }
}
