package com.dtk.lib_net.params;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The query of a request: the caller's parameters plus the ones every request carries.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static Map<String, String> build(Map<String, String> params, Context context) {
        // The caller's map is copied and left unchanged; a null map throws NullPointerException.
        Map<String, String> all = new HashMap<>(params);
        // Set after the copy, so these keys overwrite any the caller passed.
        all.put("platform", "android");
        all.put("app", context.getPackageName());
        return all;
    }
}
