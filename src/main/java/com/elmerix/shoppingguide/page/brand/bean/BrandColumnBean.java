package com.elmerix.shoppingguide.page.brand.bean;

import java.util.List;

/**
 * The brand column: its title, header image and tabs (the first is the pick tab).
 */
public class BrandColumnBean {

    private String title;
    private String img;
    private List<Tab> tabs;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    /** A brand category: its id, name and background image. */
    public static class Tab {
        private int id;
        private String name;
        /**
         * The tab's own background, separate from the column's header img.
         */
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
