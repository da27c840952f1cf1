// Stand-in for the GPU image library's filter group: a small working replacement written from this app's callers (works on the CPU).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters != null ? new ArrayList<GPUImageFilter>(filters) : new ArrayList<GPUImageFilter>();
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        for (GPUImageFilter f : filters) {
            Bitmap next = f.apply(result);
            result.recycle();
            result = next;
        }
        return result;
    }
}
