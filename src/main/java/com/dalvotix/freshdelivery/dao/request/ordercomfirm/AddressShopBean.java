/*
 * Parcelable pair of a delivery address and a shop, so the choice can travel inside an Intent or
 * Bundle. All fields are mutable, and the shop code, logo and area have setters but no getters.
 * writeToParcel and the Parcel constructor must visit the eleven fields in the same order and with
 * the same types, because a Parcel is read back by position, not by name.
 */
package com.dalvotix.freshdelivery.dao.request.ordercomfirm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 结算时选中的收货地址及门店
 */
public class AddressShopBean implements Parcelable {
    private long id;
    private String label;
    private String area;
    private String baseAddress;
    private String receiveName;
    private String receiveMobile;
    private String shopCode;
    private String shopName;
    private String shopLogo;
    private String shopArea;
    private String shopAddrDetail;

    /**
     * Builds an empty bean for callers to fill through the setters, with every string null and id
     * 0.
     */
    public AddressShopBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBaseAddress() {
        return baseAddress;
    }

    public void setBaseAddress(String baseAddress) {
        this.baseAddress = baseAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public String getShopAddrDetail() {
        return shopAddrDetail;
    }

    public void setShopAddrDetail(String shopAddrDetail) {
        this.shopAddrDetail = shopAddrDetail;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: first id as a long, then the ten strings. A new field
        // must be appended at the same position here and in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.label);
        dest.writeString(this.area);
        dest.writeString(this.baseAddress);
        dest.writeString(this.receiveName);
        dest.writeString(this.receiveMobile);
        // writeString accepts null and readString gives null back, so fields that were never set
        // survive the round trip.
        dest.writeString(this.shopCode);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeString(this.shopArea);
        dest.writeString(this.shopAddrDetail);
    }

    /**
     * Reads in exactly the order writeToParcel writes; one mismatch shifts every later field.
     * Being protected, it is reached through CREATOR or a subclass.
     */
    protected AddressShopBean(Parcel in) {
        this.id = in.readLong();
        this.label = in.readString();
        this.area = in.readString();
        this.baseAddress = in.readString();
        this.receiveName = in.readString();
        this.receiveMobile = in.readString();
        this.shopCode = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.shopArea = in.readString();
        this.shopAddrDetail = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances, so renaming or removing
     * it breaks unparcelling.
     */
    public static final Creator<AddressShopBean> CREATOR = new Creator<AddressShopBean>() {
        @Override
        public AddressShopBean createFromParcel(Parcel source) {
            return new AddressShopBean(source);
        }

        @Override
        public AddressShopBean[] newArray(int size) {
            // Elements of the new array start null.
            return new AddressShopBean[size];
        }
    };
}
