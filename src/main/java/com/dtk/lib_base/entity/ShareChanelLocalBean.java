/*
 * A mutable share channel entry, filled by its setters and passed between screens through a Parcel
 * that holds label, pid and type in that order.
 */
package com.dtk.lib_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A share channel of a share panel: its label, its icon (a drawable id) and its type code.
 */
public class ShareChanelLocalBean implements Parcelable {

    public static final Creator<ShareChanelLocalBean> CREATOR = new Creator<ShareChanelLocalBean>() {
        @Override
        public ShareChanelLocalBean createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the fields directly, reading
            // label, pid and type in the order writeToParcel writes them. A mismatch would shift
            // every later value.
            ShareChanelLocalBean bean = new ShareChanelLocalBean();
            bean.label = in.readString();
            bean.pid = in.readInt();
            bean.type = in.readInt();
            return bean;
        }

        @Override
        public ShareChanelLocalBean[] newArray(int size) {
            return new ShareChanelLocalBean[size];
        }
    };

    private String label;
    private int pid;
    private int type;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(pid);
        dest.writeInt(type);
    }
}
