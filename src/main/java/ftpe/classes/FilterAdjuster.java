package ftpe.classes;

import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Turns a seek bar percentage into the blur size of the filter it was given.
 */
public class FilterAdjuster {

    // Blur radius in pixels at 100 percent.
    private static final float MAX_BLUR_SIZE = 10f;

    private final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percentage) {
        if (filter instanceof GPUImageBoxBlurFilter) {
            ((GPUImageBoxBlurFilter) filter).setBlurSize(MAX_BLUR_SIZE * percentage / 100f);
        }
    }
}
