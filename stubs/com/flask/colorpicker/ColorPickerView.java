// Stand-in for the colour picker library's picker view, holding only its wheel type: a small working replacement written from this app's callers.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        FLOWER
    }
}
