// Stand-in for the colour picker library's wheel type: a small working replacement written from this app's callers.
package com.a.a;

public enum f {
    FLOWER
}
