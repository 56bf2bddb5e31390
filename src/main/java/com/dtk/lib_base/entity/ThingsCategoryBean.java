/*
 * Holds the category tree of the things tab in two levels: top-level CategoriesBean entries, each
 * with a list of ChildBean. Only the child level is Parcelable, so one child category or a list of
 * them can be handed to another screen.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The material categories of the things tab: each top-level category with its child categories.
 */
public class ThingsCategoryBean {

    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        private String id;
        private String name;
        /**
         * Declared as an ArrayList of Parcelables, the type that Bundle.putParcelableArrayList and
         * Intent.putParcelableArrayListExtra accept.
         */
        private ArrayList<ChildBean> child;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /** A child category; its id names its materials. */
        public static class ChildBean implements Parcelable {

            /**
             * Rebuilds a child through its no-argument constructor, reading id then name, the same
             * order writeToParcel uses below.
             */
            public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel in) {
                    ChildBean child = new ChildBean();
                    child.id = in.readString();
                    child.name = in.readString();
                    return child;
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }
        }
    }
}
