package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * A screen's top bar: its title in the middle and, once added, a back button on the left.
 */
public class QMUITopBar extends RelativeLayout {

    /**
     * Centred in the whole bar, so it stays in the middle whether or not the back button is there.
     */
    private final TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        // The single-argument setTextSize takes sp, so this is 17 sp.
        title.setTextSize(17);
        title.setTextColor(getResources().getColor(R.color.color_text_dark));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(title, params);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Adds the back button and returns it, for the caller's click listener. */
    public View addLeftBackImageButton() {
        TextView back = new TextView(getContext());
        back.setText(R.string.topbar_back);
        back.setTextSize(15);
        back.setGravity(Gravity.CENTER);
        // These are 30 raw pixels, not dp, so the padding looks smaller on denser screens.
        back.setPadding(30, 0, 30, 0);
        // It has no alignment rule, so it sits at the left edge, the bar's full height.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return back;
    }
}
