package com.elmerix.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.IntentDataBean;

import java.util.List;

/**
 * The nine page: its top navigation entries and its goods categories, one tab each.
 */
public class NineConfigBean {

    /**
     * Only getters here; the lists stay null unless a parsed answer fills them.
     */
    private List<Navigation> navigations;
    private List<Category> categories;

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** A navigation entry: its icon, and the jump (type, url, title) that a tap opens. */
    public static class Navigation extends IntentDataBean {

        private String icon;

        public String getIcon() {
            return icon;
        }
    }

    public static class Category {

        /**
         * A string, as NineGoodsListFragment.newInstance takes it.
         */
        private String cid;
        private String name;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
