/*
 * A bottom dialog that lists shop coupons and passes coupon button taps on to a caller's listener.
 * The coupon list can be handed over before or after the views exist. setDatas stores the list,
 * and initViews applies the stored list when it builds the adapter. If the adapter already exists,
 * setDatas also pushes the list to it directly. Taps from the adapter's get-coupon button go to
 * the listener along with the tapped row's view holder.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.DiscountCouponAdapter;
import com.dalvotix.freshdelivery.util.peng.BaseBottomDialog;

import java.util.List;

public class DiscountCouponDialog extends BaseBottomDialog {
    DiscountCouponAdapter adapter;
    List<ShopCouponResponse.ResultBean> datas;

    public interface OnDilogCouponItemClickedListener {
        void onItemClicked(int pos, DiscountCouponAdapter.DiscountViewholder holder);
    }

    OnDilogCouponItemClickedListener listener;

    public DiscountCouponDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        title.setText("店铺优惠券");
        adapter = new DiscountCouponAdapter();
        recyclerView.setBackgroundColor(getContext().getResources().getColor(R.color.colorfafafa));
        recyclerView.setAdapter(adapter);
        // Applies whatever list setDatas stored earlier. This may be null if setDatas has not been
        // called yet.
        adapter.setDatas(datas);

        adapter.setCouponGetBtClickListener(new DiscountCouponAdapter.OnCouponGetBtClickListener() {
            @Override
            public void onClicked(int position, DiscountCouponAdapter.DiscountViewholder viewholder) {
                // The listener is optional, so with none set the tap is simply dropped.
                if (listener!=null) {
                    listener.onItemClicked(position,viewholder);
                }
            }
        });
    }

    public void setDatas(List<ShopCouponResponse.ResultBean> datas) {
        this.datas = datas;
        // Before initViews the adapter is still null, so the list is only kept in the field for
        // initViews to apply.
        if (adapter!=null) {
            adapter.setDatas(datas);
        }
    }


    public void setListener(OnDilogCouponItemClickedListener listener) {
        this.listener = listener;
    }
}
