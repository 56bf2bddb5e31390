package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app490125.R;

/**
 * A title bar: its title in the middle and, once added, a back button on the left.
 */
public class QMUITopBar extends RelativeLayout {

    private TextView title;

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView setTitle(String text) {
        if (title == null) {
            title = add(RelativeLayout.CENTER_IN_PARENT);
            title.setTextSize(17);
        }
        title.setText(text);
        return title;
    }

    public View addLeftBackImageButton() {
        TextView back = add(RelativeLayout.ALIGN_PARENT_LEFT);
        back.setText(R.string.topbar_back);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        back.setPadding(padding, 0, padding, 0);
        return back;
    }

    private TextView add(int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.color_text_dark));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }
}
