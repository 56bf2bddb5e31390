package com.dtk.lib_base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dataoke.shoppingguide.app490125.R;

/**
 * The network state, the app's name and the login-tip settings (res/values/kit_config.xml).
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // No active network gives null here, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * True when the active network is a mobile (metered cellular) one.
     */
    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only TYPE_MOBILE counts; Wi-Fi and every other type return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static String getAppName(Context context) {
        // String.valueOf turns the label, which may be styled text, into plain text.
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    /**
     * Whether the home page offers logged-out users the login tip.
     */
    public static boolean isShowLoginTip(Context context) {
        // Read from resources, so the value is fixed for the build.
        return context.getResources().getBoolean(R.bool.show_login_tip);
    }

    /**
     * The login tip's kind; 1 shows it whatever isShowLoginTip says.
     */
    public static int getLoginTipType(Context context) {
        // Other values only matter where the callers test for them.
        return context.getResources().getInteger(R.integer.login_tip_type);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
