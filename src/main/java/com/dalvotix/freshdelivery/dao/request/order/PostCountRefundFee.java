/*
 * Request data for a refund fee count on one order, made Parcelable so it can pass between Android
 * components, with nested per-product entries that are Parcelable too. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. The list is written with
 * writeList, so each VoListBean goes through its own writeToParcel and comes back through its own
 * CREATOR, which the framework calls to rebuild instances.
 */
package com.dalvotix.freshdelivery.dao.request.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PostCountRefundFee implements Parcelable {

    private String orderNo;
    private long userId;
    private String userName;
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

    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    /**
     * Order is orderNo, userId, userName, voList; the Parcel constructor reads in exactly this
     * order, so adding or reordering a field here without the same change there shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeList(voList);
    }

    public PostCountRefundFee() {
    }

    protected PostCountRefundFee(Parcel in) {
        orderNo = in.readString();
        userId = in.readLong();
        userName = in.readString();
        // voList is never null after unparceling, because a fresh list is created and filled here.
        voList = new ArrayList<>();
        // The VoListBean class loader lets the parcel resolve the element type as it reads each
        // entry back.
        in.readList(voList,VoListBean.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PostCountRefundFee> CREATOR = new Parcelable.Creator<PostCountRefundFee>() {
        @Override
        public PostCountRefundFee createFromParcel(Parcel source) {
            return new PostCountRefundFee(source);
        }

        @Override
        public PostCountRefundFee[] newArray(int size) {
            return new PostCountRefundFee[size];
        }
    };

    public static class VoListBean implements Parcelable {

        private int amount;
        private String productCode;
        private int returnCount;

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

        public int getReturnCount() {
            return returnCount;
        }

        public void setReturnCount(int returnCount) {
            this.returnCount = returnCount;
        }

        /**
         * Writes amount, productCode, returnCount in that order; the Parcel constructor below
         * reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(amount);
            dest.writeString(productCode);
            dest.writeInt(returnCount);
        }

        public VoListBean() {
        }

        protected VoListBean(Parcel in) {
            amount = in.readInt();
            productCode = in.readString();
            returnCount = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
