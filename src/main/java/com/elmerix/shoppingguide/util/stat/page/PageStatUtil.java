package com.elmerix.shoppingguide.util.stat.page;

import android.content.Context;
import android.util.Log;

/**
 * Records page views. The app has no analytics backend, so a view is written to the device log
 * under the tag "PageStat".
 */
public class PageStatUtil {

    /**
     * Holds only static methods and is not meant to be made.
     */
    private PageStatUtil() {
    }

    /**
     * The context is not used. The page name is logged as given, so a null name logs as "page
     * null".
     */
    public static void trackPage(Context context, String pageName) {
        Log.i("PageStat", "page " + pageName);
    }
}
