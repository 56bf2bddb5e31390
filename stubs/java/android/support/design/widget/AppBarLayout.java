// Stand-in for the Android support library's AppBarLayout (not served by any registry): a
// vertical bar that does not collapse, so it tells its listeners the offset 0 on each layout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            // Always 0 here; the library's bar reports its real collapse offset.
            listener.onOffsetChanged(this, 0);
        }
    }
}
