package com.elmerix.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress bar of the loading dialog; its look comes from the layout that holds it.
 */
public class RoundProgressBarWidthNumber extends ProgressBar {

    /**
     * Only the inflation constructor exists, so the bar is made from a layout.
     */
    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
