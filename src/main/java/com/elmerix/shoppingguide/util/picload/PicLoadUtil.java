package com.elmerix.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Puts a picture, by url or by resource, into an ImageView.
 */
public class PicLoadUtil {

    private PicLoadUtil() {
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        // Glide ties the load to the lifecycle of the context.
        Glide.with(context).load(url).into(view);
    }

    public static void loadResource(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }
}
