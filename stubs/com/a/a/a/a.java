// Stand-in for the colour picker library's positive-button listener: a small working replacement written from this app's callers.
package com.a.a.a;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
