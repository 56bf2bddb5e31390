/*
 * Copies plain text to the system clipboard, using the application context so that no Activity is
 * needed.
 */
package com.elmerix.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elmerix.shoppingguide.GuideApplication;

/**
 * Puts text on the system clipboard through the application context.
 */
public class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) GuideApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces the current clipboard content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
