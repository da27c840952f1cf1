// Stand-in for the GPU image library's blur filter: a small working replacement written from this app's callers (a CPU box blur).
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    /**
     * Starts at 0 here, and any size under 0.5 rounds to radius 0, so apply returns an unblurred
     * copy until a larger size is set; the library's filter starts at size 1.
     */
    private float blurSize;

    public GPUImageBoxBlurFilter() {
    }

    public void setBlurSize(float size) {
        this.blurSize = size;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.round(blurSize);
        int w = out.getWidth();
        int h = out.getHeight();
        if (r <= 0 || w == 0 || h == 0) {
            return out;
        }
        int[] px = new int[w * h];
        out.getPixels(px, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        blur(px, tmp, w, h, 1, w, r);
        blur(tmp, px, h, w, w, 1, r);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    // One box blur pass along lines of length len (step apart), count lines (lineStep apart); edges clamped.
    private static void blur(int[] src, int[] dst, int len, int count, int step, int lineStep, int r) {
        int n = 2 * r + 1;
        int half = n / 2;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[base + clamp(k, len) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xFF;
                sg += (p >> 8) & 0xFF;
                sb += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((sa + half) / n) << 24 | ((sr + half) / n) << 16
                        | ((sg + half) / n) << 8 | ((sb + half) / n);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                sg += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                sb += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
