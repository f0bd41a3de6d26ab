/*
 * A plain gallery-entry record that can travel in a Parcel. writeToParcel flattens its seven
 * fields, and CREATOR rebuilds an entry through the Parcel constructor, which reads them back in
 * the same order.
 */
package com.braredor.photo.photorestoration.view.imageSlected;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gallery entry of the picture picker. mediaType 2 is a picture, 3 a date header (only time
 * is set).
 */
public class ImagineBean implements Parcelable {
    public String filePath;
    public String name;
    public long size;
    public long time;
    public String rootName;
    public int mediaType;
    /**
     * The pick state that ImportImageAdapter reads to show or hide the mark. It is parcelled too,
     * so a rebuilt entry keeps it.
     */
    public boolean isSelect;

    public ImagineBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel holds no field
     * names, so swapping two reads here would silently fill fields with the wrong values.
     */
    protected ImagineBean(Parcel in) {
        filePath = in.readString();
        name = in.readString();
        size = in.readLong();
        time = in.readLong();
        rootName = in.readString();
        mediaType = in.readInt();
        // isSelect is written as one byte (1 or 0), and any non-zero byte reads back as selected.
        isSelect = in.readByte() != 0;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeLong(time);
        dest.writeString(rootName);
        dest.writeInt(mediaType);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR. newArray returns an array of the requested
     * length whose slots are null.
     */
    public static final Creator<ImagineBean> CREATOR = new Creator<ImagineBean>() {
        @Override
        public ImagineBean createFromParcel(Parcel in) {
            return new ImagineBean(in);
        }

        @Override
        public ImagineBean[] newArray(int size) {
            return new ImagineBean[size];
        }
    };
}
