package com.elmerix.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app490125.R;

/**
 * The home page's bar that asks a logged-out user to log in; its button's tap goes to the login
 * click listener.
 */
public class HomeLoginTipView extends FrameLayout {

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attach set to true, so the layout's views become children of this frame
        // and findViewById can find the button.
        LayoutInflater.from(context).inflate(R.layout.layout_home_login_tip, this, true);
    }

    /**
     * Call this after construction. A null listener clears the button's tap.
     */
    public void setOnLoginClickListener(OnClickListener listener) {
        findViewById(R.id.home_login_tip_button).setOnClickListener(listener);
    }
}
