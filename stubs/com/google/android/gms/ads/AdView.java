// Stand-in for the ad service's banner view: a plain stand-in written from this app's callers (loads no ad).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // A plain stand-in: no ad is loaded.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ad there is nothing to show: no height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
