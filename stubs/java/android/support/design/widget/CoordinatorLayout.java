// Stand-in for the Android support library's CoordinatorLayout (not served by any registry): its
// children (the app bar, then the scrolling content) stand one below the other; no behaviours.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CoordinatorLayout extends LinearLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
