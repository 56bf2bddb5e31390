package com.elmerix.shoppingguide.widget;

import android.content.Context;

import com.dataoke.shoppingguide.app490125.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The line under the selected title of the things strips, in the selected title's colour.
 */
public class RoundLinePagerIndicator extends LinePagerIndicator {

    public RoundLinePagerIndicator(Context context) {
        super(context);
        // The line's colour is read from resources once, at construction.
        setColors(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
    }
}
