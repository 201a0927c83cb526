/*
 * Carries the fields of a WeChat payment request and lets them travel between Android components
 * as a Parcelable. writeToParcel writes the seven fields in a fixed order, and the protected
 * Parcel constructor reads them back in that same order; CREATOR calls that constructor to rebuild
 * the object. toString lists every field by name.
 */
package com.dalvotix.freshdelivery.dao.response.ordercomfirm;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatBean implements Parcelable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private int timestamp;
    private String noncestr;
    private String package_alias;
    private String sign;

    @Override
    public String toString() {
        return "WechatBean{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", timestamp=" + timestamp +
                ", noncestr='" + noncestr + '\'' +
                ", package_alias='" + package_alias + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackage_alias() {
        return package_alias;
    }

    public void setPackage_alias(String package_alias) {
        this.package_alias = package_alias;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns 0 because the bean holds no file descriptors, the only content flag Parcelable
     * defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must mirror the reads in WechatBean(Parcel): three strings, timestamp as an int
     * in the fourth slot, then three more strings; a new field has to go in the same position in
     * both places, or every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeInt(this.timestamp);
        dest.writeString(this.noncestr);
        dest.writeString(this.package_alias);
        dest.writeString(this.sign);
    }

    public WechatBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; readString yields null wherever
     * a null string was written.
     */
    protected WechatBean(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.timestamp = in.readInt();
        this.noncestr = in.readString();
        this.package_alias = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to unparcel the type; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<WechatBean> CREATOR = new Parcelable.Creator<WechatBean>() {
        @Override
        public WechatBean createFromParcel(Parcel source) {
            return new WechatBean(source);
        }

        @Override
        public WechatBean[] newArray(int size) {
            return new WechatBean[size];
        }
    };
}
