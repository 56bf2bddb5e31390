// Stand-in for flexbox-layout's FlexWrap (not served by any registry).
package com.google.android.flexbox;

public interface FlexWrap {
    int WRAP = 1;
}
