package com.dtk.lib_base.utinity;

/**
 * Resource URLs as the backend gives them, made loadable.
 */
public class UrlUtil {

    private UrlUtil() {
    }

    /** A protocol-relative URL ("//host/...") gets https; any other is returned as it is. */
    public static String normalize(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
