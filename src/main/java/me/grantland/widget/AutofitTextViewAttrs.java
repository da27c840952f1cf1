/*
 * Constants pairing each AutofitTextView attribute index with the matching entry in one id array.
 */
package me.grantland.widget;

/** Styleable attribute indices and ids for AutofitTextView. */
public final class AutofitTextViewAttrs {
    public static final int AutofitTextView_minTextSize = 0;
    public static final int AutofitTextView_precision = 1;
    public static final int AutofitTextView_sizeToFit = 2;
    /**
     * Keep this order aligned with the index constants above, since each index selects its entry
     * here.
     */
    public static final int[] AutofitTextView = {
        2130772010,
        2130772011,
        2130772012
    };
}
