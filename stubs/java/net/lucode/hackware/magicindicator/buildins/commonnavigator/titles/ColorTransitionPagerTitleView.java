// Stand-in for MagicIndicator's ColorTransitionPagerTitleView (not served by any registry): pages
// switch without scrolling here, so the colour changes at once, as in SimplePagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
