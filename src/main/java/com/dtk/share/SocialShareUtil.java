package com.dtk.share;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The app's sharing, handed on to the Umeng share SDK.
 */
public class SocialShareUtil {

    /**
     * Built eagerly with the class; it holds no state.
     */
    private static final SocialShareUtil INSTANCE = new SocialShareUtil();

    private SocialShareUtil() {
    }

    public static SocialShareUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Shares a web link with its title, description and thumbnail (may be null).
     */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String description,
                         Bitmap thumb, UMShareListener listener) {
        // Title and description are joined with one space into a single share text.
        UMShareAPI.get(activity).share(activity, platform, title + " " + description, url, thumb, listener);
    }

    /**
     * Shares a text with a picture (its url) to Weibo.
     */
    public void shareTextWithImage(Activity activity, String text, String imageUrl) {
        // Passes no thumbnail and no listener, so the outcome of this share is not reported back.
        UMShareAPI.get(activity).share(activity, SHARE_MEDIA.SINA, text, imageUrl, null, null);
    }

    /**
     * Shares a picture with a text to WeChat, the first channel of the app's share panels.
     */
    public void share(Activity activity, String text, Bitmap image, UMShareListener listener) {
        // No url is passed: only the picture and its text go to WeChat.
        UMShareAPI.get(activity).share(activity, SHARE_MEDIA.WEIXIN, text, null, image, listener);
    }
}
