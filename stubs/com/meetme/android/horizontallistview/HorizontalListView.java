// Stand-in for the horizontal list view library: a small working replacement written from this app's callers.
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSpacing(8);
        setUnselectedAlpha(1f);
    }
}
