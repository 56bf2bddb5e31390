// Stand-in for leochuan's ScaleLayoutManager (not served by any registry): see ViewPagerLayoutManager.
package com.leochuan;

import android.content.Context;

public class ScaleLayoutManager extends ViewPagerLayoutManager {

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
    }
}
