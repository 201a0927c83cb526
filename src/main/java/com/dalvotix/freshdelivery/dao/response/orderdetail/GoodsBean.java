/*
 * Product code, name and image URL of one item awaiting evaluation, mutable through setters and
 * Parcelable so it can travel in Android Intents or Bundles. The Parcel constructor reads the
 * three strings in exactly the order writeToParcel wrote them, so adding a field means changing
 * both methods together.
 */
package com.dalvotix.freshdelivery.dao.response.orderdetail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待评价的商品
 */
public class GoodsBean implements Parcelable {
    private String productCode;
    private String productName;
    private String productUrl;

    public GoodsBean() {
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a missing field is written as null and read back as
        // null.
        dest.writeString(this.productCode);
        dest.writeString(this.productName);
        dest.writeString(this.productUrl);
    }

    protected GoodsBean(Parcel in) {
        this.productCode = in.readString();
        this.productName = in.readString();
        this.productUrl = in.readString();
    }

    /**
     * Android needs this public static Creator to rebuild GoodsBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
