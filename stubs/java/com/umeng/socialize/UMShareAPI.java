// Stand-in for the Umeng share SDK (not served by any registry): a share service that sends
// nothing. A share is written to the device log (tag "UMShareAPI") and reported to the listener
// as started and done.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No share app comes back here, so there is nothing to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void share(Activity activity, SHARE_MEDIA platform, String text, String url, Bitmap image,
                      UMShareListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        Log.i("UMShareAPI", "share " + platform + ": " + text + " | " + url
                + (image == null ? "" : " | image " + image.getWidth() + "x" + image.getHeight()));
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
