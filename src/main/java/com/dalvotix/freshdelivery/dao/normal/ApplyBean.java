/*
 * Carries one record made of an order number, a user id, a user name and a list of line items, and
 * lets it move between Android components inside a Parcel. Writing starts in writeToParcel, which
 * emits the four top-level fields in a fixed order and hands the list to writeList, which then
 * calls each VoListBean's own writeToParcel. Reading runs the mirror path: CREATOR calls the
 * protected Parcel constructor, and readList rebuilds each item through VoListBean.CREATOR. Both
 * classes depend on the read order matching the write order field for field, so an added or moved
 * field must change in both places at once.
 */
package com.dalvotix.freshdelivery.dao.normal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ApplyBean implements Parcelable {

    private String orderNo;
    private long userId;
    private String userName;
    /**
     * Stays null on a bean built with the no-argument constructor until setVoList runs, but a bean
     * rebuilt from a Parcel always holds a non-null ArrayList here.
     */
    private List<VoListBean> voList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so items added or removed through the result change this
     * bean.
     */
    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }


    /**
     * Zero means the parcel holds no file descriptors, and neither class writes any.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format: orderNo, userId, userName, then the list. If the
        // Parcel constructor reads in any other order, every later value lands in the wrong field.
        dest.writeString(this.orderNo);
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        // writeList stores each element together with its class name, which is why the reader must
        // supply a class loader that can find VoListBean.
        dest.writeList(this.voList);
    }

    /**
     * Lets code build an empty bean and fill it through setters, separate from the Parcel path.
     */
    public ApplyBean() {
    }

    protected ApplyBean(Parcel in) {
        this.orderNo = in.readString();
        this.userId = in.readLong();
        this.userName = in.readString();
        // The list is created first because readList appends into an existing list rather than
        // returning one, so voList is never null after unparceling.
        this.voList = new ArrayList<VoListBean>();
        // VoListBean's class loader lets the Parcel resolve the element class named in the stream
        // and reach its CREATOR.
        in.readList(this.voList, VoListBean.class.getClassLoader());
    }

    /**
     * The Android framework looks this static field up by the exact name CREATOR to rebuild
     * instances, so renaming it breaks unparceling.
     */
    public static final Creator<ApplyBean> CREATOR = new Creator<ApplyBean>() {
        @Override
        public ApplyBean createFromParcel(Parcel source) {
            return new ApplyBean(source);
        }

        @Override
        public ApplyBean[] newArray(int size) {
            return new ApplyBean[size];
        }
    };

    /**
     * One line item inside voList, parceled on its own under the same rule that reads must mirror
     * writes.
     */
    public static class VoListBean implements Parcelable {

        private int amount;
        private String productCode;
        private String productName;
        private String productUrl;
        private int quantity;
        private boolean retire;
        private int retireQuantity;
        private int returnCount;
        private int returnPrice;
        private int sellPrice;
        private int sharePrice;
        private String spec;
        private String unit;
        private boolean isSelect;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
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

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public boolean isRetire() {
            return retire;
        }

        public void setRetire(boolean retire) {
            this.retire = retire;
        }

        public int getRetireQuantity() {
            return retireQuantity;
        }

        public void setRetireQuantity(int retireQuantity) {
            this.retireQuantity = retireQuantity;
        }

        public int getReturnCount() {
            return returnCount;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }

        public int getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(int returnPrice) {
            this.returnPrice = returnPrice;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public int getSharePrice() {
            return sharePrice;
        }

        public void setSharePrice(int sharePrice) {
            this.sharePrice = sharePrice;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fourteen values go out in a fixed order: seven ints, five strings and two flags. The
            // Parcel constructor below reads them back in exactly this sequence.
            dest.writeInt(this.amount);
            dest.writeString(this.productCode);
            dest.writeString(this.productName);
            dest.writeString(this.productUrl);
            dest.writeInt(this.quantity);
            // The flag is written as a single byte, 1 for true and 0 for false, and is read back
            // by testing for non-zero.
            dest.writeByte(this.retire ? (byte) 1 : (byte) 0);
            dest.writeInt(this.retireQuantity);
            dest.writeInt(this.returnCount);
            dest.writeInt(this.returnPrice);
            dest.writeInt(this.sellPrice);
            dest.writeInt(this.sharePrice);
            dest.writeString(this.spec);
            dest.writeString(this.unit);
            // isSelect is parceled like the other fields, so a selection state set before sending
            // is still set after the item is rebuilt on the other side.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public VoListBean() {
        }

        protected VoListBean(Parcel in) {
            this.amount = in.readInt();
            this.productCode = in.readString();
            this.productName = in.readString();
            this.productUrl = in.readString();
            this.quantity = in.readInt();
            // Any non-zero byte counts as true, so the 1 written above reads back as true and the
            // 0 as false.
            this.retire = in.readByte() != 0;
            this.retireQuantity = in.readInt();
            this.returnCount = in.readInt();
            this.returnPrice = in.readInt();
            this.sellPrice = in.readInt();
            this.sharePrice = in.readInt();
            this.spec = in.readString();
            this.unit = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Same required CREATOR contract as the outer class. readList in the outer constructor
         * relies on it to rebuild each element.
         */
        public static final Creator<VoListBean> CREATOR = new Creator<VoListBean>() {
            @Override
            public VoListBean createFromParcel(Parcel source) {
                return new VoListBean(source);
            }

            @Override
            public VoListBean[] newArray(int size) {
                return new VoListBean[size];
            }
        };
    }
}
