/*
 * Holds one page of materials and the total count, where each material is a Data that can cross
 * screens in a Parcel. Data's writeToParcel and its CREATOR must keep the same field order (id,
 * content, pics, video_url, share_type, goods), because a Parcel is read back by position.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.elmerix.shoppingguide.page.detail.bean.GoodsShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a child category's materials and their total.
 */
public class GoodsThingsBean {

    private List<Data> list;
    private int total;

    public List<Data> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A material: its text to post, its pictures (for a video, the first is its cover), its video
     * (may be empty), its share type ("1" a goods material with its goods, which may be null).
     */
    public static class Data implements Parcelable {

        /**
         * Rebuilds a Data through the no-argument constructor and sets the private fields
         * directly, in the order writeToParcel wrote them. A new field must be added at the same
         * place in both.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                Data data = new Data();
                data.id = in.readString();
                data.content = in.readString();
                data.pics = in.createStringArrayList();
                data.video_url = in.readString();
                data.share_type = in.readString();
                // goods travels as a Serializable, so GoodsShareBean must be Serializable for this
                // cast and for writeSerializable below to work.
                data.goods = (GoodsShareBean) in.readSerializable();
                return data;
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        private String id;
        private String content;
        /**
         * This is an ArrayList because that is the type createStringArrayList returns when the
         * pictures are read back.
         */
        private ArrayList<String> pics;
        private String video_url;
        private String share_type;
        private GoodsShareBean goods;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getPics() {
            return pics;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getShare_type() {
            return share_type;
        }

        public GoodsShareBean getGoods() {
            return goods;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(content);
            dest.writeStringList(pics);
            dest.writeString(video_url);
            dest.writeString(share_type);
            dest.writeSerializable(goods);
        }
    }
}
