/*
 * Coupon list adapter that reuses CouponCenterAdapter's holder type and its mData list, and
 * inflates item_coupon_center for every row. Binding passes true to updateViews only for the final
 * position: with 3 coupons only index 2 gets true. A tap on a row's llArrowCon calls switchRemark
 * on that same holder.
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

public class StoreCouponAdapter extends CouponCenterAdapter<CouponBean> {
	public StoreCouponAdapter () {}
	public StoreCouponAdapter (Context context, List<CouponBean> datas) {
		super(context, datas);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new RcyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_center,parent,false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
		final RcyViewHolder rcyHolder = (RcyViewHolder) holder;
		if(position == mData.size()-1){
			rcyHolder.updateViews(mData.get(position),true);
		}else{
			rcyHolder.updateViews(mData.get(position),false);
		}
		rcyHolder.llArrowCon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rcyHolder.switchRemark(rcyHolder);
			}
		});
	}
}
