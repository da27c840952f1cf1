// Stand-in for the GPU image library's base filter: a small working replacement written from this app's callers (works on the CPU).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public GPUImageFilter() {
    }

    public Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
