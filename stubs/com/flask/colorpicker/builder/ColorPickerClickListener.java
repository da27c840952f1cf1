// Stand-in for the colour picker library's positive-button listener: a small working replacement written from this app's callers.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int color, Integer[] colors);
}
