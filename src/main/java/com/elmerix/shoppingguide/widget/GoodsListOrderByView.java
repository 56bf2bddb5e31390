package com.elmerix.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * The sort bar of a goods list: one tab per order of R.array.goods_order_names (its index is the
 * order: 0 as listed, 1 by sales, 2 by price); a tap on another tab selects it and tells the
 * listener.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = getResources().getStringArray(R.array.goods_order_names);
        // One tab per name. With width 0 and weight 1, every tab gets an equal share of the bar's
        // width.
        for (int i = 0; i < names.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.goods_order_text));
            // The loop index is copied into a local so that each lambda captures its own tab's
            // order.
            int order = i;
            tab.setOnClickListener(v -> {
                // A tap on the tab already selected does nothing, so the listener hears only real
                // changes.
                if (!v.isSelected()) {
                    select(order);
                    if (listener != null) {
                        listener.onOrderChanged(order);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Tab 0 starts selected and the listener is not told, so a listener set later is never
        // called for it.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the child at order is selected. An order out of range leaves no tab selected.
     */
    private void select(int order) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == order);
        }
    }
}
