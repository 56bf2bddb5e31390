// Stand-in for flexbox-layout's FlexDirection (not served by any registry).
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
