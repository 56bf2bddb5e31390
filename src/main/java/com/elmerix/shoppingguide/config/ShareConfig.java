/*
 * Each query reads a boolean resource through the application instance, so the answer follows the
 * resource files and resource qualifiers and cannot be changed while the app runs.
 */
package com.elmerix.shoppingguide.config;

import android.content.res.Resources;

import com.dataoke.shoppingguide.app490125.R;
import com.elmerix.shoppingguide.GuideApplication;

/**
 * Which share channels the share panels offer: settings in res/values/kit_config.xml.
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public boolean isWeixinShow() {
        return flag(R.bool.share_weixin_show);
    }

    public boolean isQqShow() {
        return flag(R.bool.share_qq_show);
    }

    public boolean isWeiboShow() {
        return flag(R.bool.share_weibo_show);
    }

    public boolean isPosterShareEnabled() {
        return flag(R.bool.share_poster_enabled);
    }

    /**
     * Needs GuideApplication.onCreate to have run first, since only that sets the instance whose
     * resources are read.
     */
    private static boolean flag(int id) {
        Resources resources = GuideApplication.getInstance().getResources();
        return resources.getBoolean(id);
    }
}
