/*
 * Plain data with getters only. The presenter builds its pager pages from categories, and builds
 * the entry grid and matches push tags from navigations.
 */
package com.mellevan.shoppingguide.page.index.nine.bean;

import java.util.List;

/**
 * The 9.9 tab's data: its navigation entries (each opens the goods gathered under its tag) and its
 * goods categories (one page each).
 */
public class NineIndexBean {
    private List<Navigation> navigations;
    private List<Category> categories;

    public List<Navigation> getNavigations() {
        return navigations;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public static class Navigation {
        /**
         * Handed to the gathered list as its intent_tag, and matched against a push url's tag.
         */
        private String tag;
        private String title;
        private String pic;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class Category {
        /**
         * Sent as the cid of a category page's request, and matched against a push url's cid.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
