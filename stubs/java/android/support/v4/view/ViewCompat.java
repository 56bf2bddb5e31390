// Stand-in for the Android support library's ViewCompat (not served by any registry).
package android.support.v4.view;

import android.content.res.ColorStateList;
import android.view.View;

public class ViewCompat {

    /**
     * Calls the framework method directly, which needs API 21.
     */
    public static void setBackgroundTintList(View view, ColorStateList tint) {
        view.setBackgroundTintList(tint);
    }
}
