package com.dtk.lib_base.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elmerix.shoppingguide.util.display.DensityUtil;

/**
 * Lets a screen draw under a transparent status bar.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Makes the status bar transparent with the page drawn under it, and moves the title bar's
     * content below it: the status bar's height is added to the title bar's top padding (and to
     * its height when that is fixed). darkText asks for dark status bar icons (API 23 and up).
     */
    public static void setTitleBar(Activity activity, View titleBar, boolean darkText) {
        // Below Lollipop nothing changes: the bar keeps its colour and the title bar gets no
        // padding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the page under the status bar; LAYOUT_STABLE keeps the insets
        // the same when the bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below API 23 darkText is ignored and the icons stay light.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        int statusBarHeight = DensityUtil.getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows; e.g. a height
        // of 144px with a 72px status bar becomes 216px.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        // Each call adds the height again; calling this twice on one title bar pads it twice.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
