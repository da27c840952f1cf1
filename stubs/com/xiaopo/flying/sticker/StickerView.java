// Stand-in for the sticker view library: a small working replacement written from this app's callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers are drawn fixed and centred, shrunk to fit but never enlarged, with no touch handling
 * to move, scale or rotate them, unlike the library's view.
 */
public class StickerView extends ImageView {
    private final List<Drawable> stickers = new ArrayList<Drawable>();

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSticker(Drawable sticker) {
        stickers.add(sticker);
        invalidate();
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int vw = getWidth();
        int vh = getHeight();
        for (Drawable d : stickers) {
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            if (w <= 0 || h <= 0) {
                d.setBounds(0, 0, vw, vh);
            } else {
                float scale = Math.min(1f, Math.min((float) vw / w, (float) vh / h));
                int sw = Math.round(w * scale);
                int sh = Math.round(h * scale);
                int left = (vw - sw) / 2;
                int top = (vh - sh) / 2;
                d.setBounds(left, top, left + sw, top + sh);
            }
            d.draw(canvas);
        }
    }
}
