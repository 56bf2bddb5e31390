/*
 * Holds one app-wide Toast with a custom layout and reuses it for text and string-resource
 * messages. initialize must run before any show or cancel call, because until then the toast and
 * text view are null.
 */
package com.elmerix.shoppingguide.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app490125.R;

/**
 * 说明：自定义toast管理类
 */

public class ToastManager {

    /**
     * Reused for every message, so a new call replaces the text on the same toast.
     */
    private Toast toast;

    private TextView textView;

    private ToastManager() {
    }

    public static ToastManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Call again with another Context to rebuild both the view and the toast.
     */
    public void initialize(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        textView = (TextView) layout.findViewById(R.id.tv_toast_custom);

        toast = new Toast(context);
        toast.setView(layout);
    }

    public void showText(CharSequence text, int duration) {
        // Null or empty text is ignored and nothing is shown.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
    }

    /**
     * Unlike showText, this has no empty check; the resource is set directly.
     */
    public void showResource(int resId, int duration) {
        textView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    public void cancel() {
        toast.cancel();
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is made lazily and
     * only once.
     */
    private static class SingletonHolder {
        private static final ToastManager INSTANCE = new ToastManager();
    }
}
