package com.elmerix.shoppingguide.util.analytics.event.track;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.util.Properties;

/**
 * Records the user's events. The app has no analytics backend, so an event is written to the
 * device log under the tag "EventTracker".
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    /**
     * Records one event; properties may be null.
     */
    public static void track(Context context, String action, String label, String page, String type,
                             Properties properties) {
        // The context is not used. A null property set adds nothing to the line.
        Log.i(TAG, action + " | " + label + " | " + page + " | " + type
                + (properties == null ? "" : " | " + properties));
    }

    /**
     * The path of a page or label under its parent, "parent/name"; a root key (or an empty
     * parent) is the name alone.
     */
    public static String buildKey(boolean root, String parent, String name) {
        // Example: buildKey(false, "home", "banner") gives "home/banner". A null or empty parent
        // gives "banner".
        if (root || TextUtils.isEmpty(parent)) {
            return name;
        }
        return parent + "/" + name;
    }

    /**
     * Adds the jump's type and value to the properties and returns them.
     */
    public static Properties appendJumpParams(Properties properties, JumpBean jumpBean) {
        // This adds to the given properties, which must be non-null, and returns the same object.
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        // Properties rejects null values with a NullPointerException, so a missing value is left
        // out.
        if (jumpBean.getJump_value() != null) {
            properties.put("jump_value", jumpBean.getJump_value());
        }
        return properties;
    }
}
