/*
 * A static shortcut layer over the ToastManager singleton, with short, long and explicit-duration
 * variants for both text and string resources. Every method depends on ToastManager.initialize
 * having run first.
 */
package com.elmerix.shoppingguide.widget.toast;

import android.widget.Toast;

/**
 * 说明：自定义toast_util工具类
 */

public class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(String message) {
        // Null or empty messages show nothing, because showText filters them.
        ToastManager.getInstance().showText(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        ToastManager.getInstance().showText(message, Toast.LENGTH_LONG);
    }

    public static void showText(String text, int duration) {
        ToastManager.getInstance().showText(text, duration);
    }

    public static void showShortRes(int resId) {
        // No empty check here; resId goes straight to the shared text view.
        ToastManager.getInstance().showResource(resId, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(int resId) {
        ToastManager.getInstance().showResource(resId, Toast.LENGTH_LONG);
    }

    public static void showResource(int resId, int duration) {
        ToastManager.getInstance().showResource(resId, duration);
    }

    public static void cancel() {
        // Cancels the shared toast, whichever method last showed it.
        ToastManager.getInstance().cancel();
    }
}
