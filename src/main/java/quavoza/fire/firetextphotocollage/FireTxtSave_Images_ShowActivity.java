package quavoza.fire.firetextphotocollage;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The saved pictures in a grid, newest first. A tap opens one in FireTxtImage_Activity.
 */
public class FireTxtSave_Images_ShowActivity extends Activity {

    ArrayList<String> items;
    GridView gridView;

    /**
     * The paths of the PNG files in the folder that FireTxtSaveImageActivity saves into, newest
     * first. An absent folder gives an empty list.
     */
    ArrayList<String> queryItems() {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = FireTxtSaveImageActivity.saveFolder(this).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            if (file.getName().toLowerCase().endsWith(".png")) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.firetxtactivity_saved_images);

        gridView = (GridView) findViewById(R.id.gvsaved);
        findViewById(R.id.imgback_saved).setOnClickListener(new SaveShowBackClickListener(this));
        new LoadItemsTask(this).execute();
    }
}
