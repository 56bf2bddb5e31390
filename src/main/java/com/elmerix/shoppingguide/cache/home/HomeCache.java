package com.elmerix.shoppingguide.cache.home;

/**
 * The id of the home category page last selected ("-1": none), so that a rebuilt pager opens it
 * again.
 */
public class HomeCache {

    /**
     * Kept only in memory, so a new process starts again from "-1".
     */
    private static String id = "-1";

    private HomeCache() {
    }

    public static void saveId(String id) {
        HomeCache.id = id;
    }

    public static String getId() {
        return id;
    }
}
