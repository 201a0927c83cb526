/*
 * Shows a user's past coupons by reusing CouponCenterAdapter's holder with the
 * item_coupon_center_history layout and the CouponBean overload of updateViews. Unlike the
 * parent's binding, it wires only the arrow row that folds the description, so the take button
 * gets no click handler here.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;

import java.util.List;

public class HistoryCouponAdapter extends CouponCenterAdapter<CouponBean> {

    public HistoryCouponAdapter(Context context, List<CouponBean> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The history layout must still contain every id the holder binds, or ButterKnife.bind
        // throws while creating the holder.
        View rcyView = inflater.inflate(R.layout.item_coupon_center_history, parent, false);
        return new RcyViewHolder(rcyView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RcyViewHolder rcyHolder = (RcyViewHolder) holder;
        // Uses the same last-row test as the parent, so only the final row gets the 30 px bottom
        // margin.
        if (position == mData.size() - 1) {
            rcyHolder.updateViews(mData.get(position), true);
        } else {
            rcyHolder.updateViews(mData.get(position), false);
        }
        rcyHolder.llArrowCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rcyHolder.switchRemark(rcyHolder);
            }
        });

    }


}
