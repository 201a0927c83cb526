/*
 * Product category record (code, name, parent code) plus a UI flag, made Parcelable so it can be
 * passed through Android Parcels such as Intent extras or Bundles. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, because a Parcel is read back
 * strictly by position. The CREATOR field is what Android uses to rebuild instances and arrays
 * from a Parcel.
 */
package com.dalvotix.freshdelivery.dao.response.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品分类
 */
public class CategoryResponse implements Parcelable {
    private String categoryCode;
    private String categoryName;
    private String parentCode;
    /**
     * Defaults to true only for objects built with the no-arg constructor; the Parcel constructor
     * overwrites it with whatever value was parcelled.
     */
    private boolean showTopContainer = true;

    public CategoryResponse() {
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getParentCode() {
        return parentCode;
    }

    public boolean isShowTopContainer() {
        return showTopContainer;
    }

    public void setShowTopContainer(boolean showTopContainer) {
        this.showTopContainer = showTopContainer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryName);
        dest.writeString(this.parentCode);
        // Parcel has no plain boolean write here, so the flag goes out as a byte, 1 for true and 0
        // for false; the reader treats any nonzero byte as true.
        dest.writeByte(this.showTopContainer ? (byte) 1 : (byte) 0);
    }

    protected CategoryResponse(Parcel in) {
        this.categoryCode = in.readString();
        this.categoryName = in.readString();
        this.parentCode = in.readString();
        this.showTopContainer = in.readByte() != 0;
    }

    /**
     * Android requires this public static Creator to recreate CategoryResponse objects from a
     * Parcel and to allocate typed arrays of them.
     */
    public static final Creator<CategoryResponse> CREATOR = new Creator<CategoryResponse>() {
        @Override
        public CategoryResponse createFromParcel(Parcel source) {
            return new CategoryResponse(source);
        }

        @Override
        public CategoryResponse[] newArray(int size) {
            return new CategoryResponse[size];
        }
    };
}
