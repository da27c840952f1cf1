// Stand-in for the colour picker library's colour-selected listener: a small working replacement written from this app's callers.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
