/*
 * Parcelable holder for splash screen content: an int show_Drawable value, two title strings, a
 * code and two more strings. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types, because a Parcel is read back by position.
 */
package com.braredor.photo.photorestoration.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *      开屏广告图
 */
public class SplashBean implements Parcelable {

    /**
     * Android's Parcelable contract requires this public static CREATOR, which rebuilds objects
     * through the protected constructor.
     */
    public static final Creator<SplashBean> CREATOR = new Creator<SplashBean>() {
        @Override
        public SplashBean createFromParcel(Parcel in) {
            return new SplashBean(in);
        }

        @Override
        public SplashBean[] newArray(int size) {
            return new SplashBean[size];
        }
    };
    /**
     * Both ints start at 0, and the strings start as null, which writes and reads back as null.
     */
    private int show_Drawable = 0;
    private String title_One;
    private String title_Two;
    private int code = 0;
    private String ltGift;
    private String ltRes;

    public SplashBean() {
    }

    protected SplashBean(Parcel in) {
        // The read order mirrors writeToParcel: int, two strings, int, two strings. Swapping any
        // pair would misread every later field.
        show_Drawable = in.readInt();
        title_One = in.readString();
        title_Two = in.readString();
        code = in.readInt();
        ltGift = in.readString();
        ltRes = in.readString();
    }

    public String getLtRes() {
        return ltRes;
    }

    public void setLtRes(String ltRes) {
        this.ltRes = ltRes;
    }

    public String getLtGift() {
        return ltGift;
    }

    public void setLtGift(String ltGift) {
        this.ltGift = ltGift;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getShow_Drawable() {
        return show_Drawable;
    }

    public void setShow_Drawable(int show_Drawable) {
        this.show_Drawable = show_Drawable;
    }

    public String getTitle_One() {
        return title_One;
    }

    public void setTitle_One(String title_One) {
        this.title_One = title_One;
    }

    public String getTitle_Two() {
        return title_Two;
    }

    public void setTitle_Two(String title_Two) {
        this.title_Two = title_Two;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(show_Drawable);
        dest.writeString(title_One);
        dest.writeString(title_Two);
        dest.writeInt(code);
        dest.writeString(ltGift);
        dest.writeString(ltRes);
    }

}
