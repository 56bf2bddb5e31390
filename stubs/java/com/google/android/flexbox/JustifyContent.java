// Stand-in for flexbox-layout's JustifyContent (not served by any registry).
package com.google.android.flexbox;

public interface JustifyContent {
    int FLEX_START = 0;
}
