// Stand-in for the colour picker library's colour-selected listener: a small working replacement written from this app's callers.
package com.a.a;

public interface h {
    void a(int color);
}
