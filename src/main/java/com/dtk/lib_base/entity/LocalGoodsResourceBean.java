/*
 * Holds one media item of a goods: a type (TYPE_PICTURE or TYPE_VIDEO), a cover and a url. All
 * three are fixed at construction, and the item is carried between screens as a Parcelable.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of a goods, as the goods' picture pager and media browser show it.
 */
public class LocalGoodsResourceBean implements Parcelable {

    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 3;

    private final int type;
    /**
     * No getter reads cover, so it is kept and passed on only through the parcel.
     */
    private final String cover;
    private final String url;

    public LocalGoodsResourceBean(int type, String cover, String url) {
        this.type = type;
        this.cover = cover;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(cover);
        dest.writeString(url);
    }

    public static final Creator<LocalGoodsResourceBean> CREATOR = new Creator<LocalGoodsResourceBean>() {
        @Override
        public LocalGoodsResourceBean createFromParcel(Parcel in) {
            // The arguments are read in writeToParcel's order (type, then cover, then url), which
            // is also the constructor's parameter order.
            return new LocalGoodsResourceBean(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public LocalGoodsResourceBean[] newArray(int size) {
            return new LocalGoodsResourceBean[size];
        }
    };
}
