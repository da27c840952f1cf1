// Stand-in for the GPU image library's renderer: a small working replacement written from this app's callers (works on the CPU, no OpenGL ES).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void requestRender() {
        // Asks the renderer to draw again: nothing to do on the CPU.
    }

    public Bitmap getBitmap(Bitmap source) {
        return filter != null ? filter.apply(source) : source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
