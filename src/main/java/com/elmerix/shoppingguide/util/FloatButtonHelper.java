package com.elmerix.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The float button of a list page: one frame holding a counter (the items seen over the total)
 * and a to-top button.
 */
public final class FloatButtonHelper {

    private FloatButtonHelper() {
    }

    /** While the list moves (a scroll state other than idle, 0) the counter shows, at rest the to-top button. */
    public static void switchFloatButton(int state, View counter, View toTop) {
        // The two views are always shown opposite each other: exactly one is visible.
        counter.setVisibility(state != RecyclerView.SCROLL_STATE_IDLE ? View.VISIBLE : View.GONE);
        toTop.setVisibility(state != RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
    }

    /**
     * The counter reads the items seen up to position (less the offset, the rows before the
     * items) over the total; the frame shows once the list has left its top, and its to-top
     * button takes the list back there.
     */
    public static void updateFloatButton(int position, String offset, int total, View frame, TextView current,
                                         TextView totalText, View toTop, RecyclerView rv) {
        // offset must be a decimal integer string, or parseInt throws NumberFormatException.
        // Example: position 5 with offset "1" reads 5.
        current.setText(String.valueOf(position + 1 - Integer.parseInt(offset)));
        totalText.setText(String.valueOf(total));
        // canScrollVertically(-1) is false only at the very top.
        frame.setVisibility(rv.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        // The listener is set again on every update, and the last one replaces the others.
        toTop.setOnClickListener(v -> rv.scrollToPosition(0));
    }
}
