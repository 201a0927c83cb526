/*
 * Shows the coupon center as a list of coupons, each carrying a type. Type 1 is drawn as a top
 * image row and any other type as a coupon card. Each card shows the amount, its use condition, a
 * description, a horizontal product list, and either a claim button or the claimed marks. Clicks
 * go to one OnItemClickListener with a code that tells a row tap apart from a claim tap. The
 * caller can mark a row claimed with setStatusChange, which redraws it.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponCenterResponse;
import com.dalvotix.freshdelivery.widget.HorizontalRecyclerView;

import java.util.List;

public class NewCouponCenterAdapter extends RecyclerView.Adapter {

    Context mContext;

    public static int ITEM_NORMAL = 0;
    public static int ITEM_TOP_IMG = 1;
    List<CouponCenterResponse.ResultBean> mCouponList;

    /**
     * The list is kept by reference and must not be null, since getItemCount reads its size.
     */
    public NewCouponCenterAdapter(Context mContext, List<CouponCenterResponse.ResultBean> couponList) {
        this.mContext = mContext;
        mCouponList = couponList;
    }

    @Override
    public int getItemCount() {
        return mCouponList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The literal 1 is the value of ITEM_TOP_IMG returned by getItemViewType.
        if (viewType == 1) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_couponcenter_top_img, parent, false);
            return new CouponTopHolder(view);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_coupon_center, parent, false);
        return new NewCouponCenterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is never bound, so the first row shows only its inflated layout. Every other
        // position is cast to the card holder.
        if (position != 0) {
            NewCouponCenterHolder couponCenterHolder = (NewCouponCenterHolder) holder;
            couponCenterHolder.updateView(mCouponList.get(position), position);
            couponCenterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Code 0 marks a tap on the whole row, while the claim button sends code
                        // 1.
                        itemClickListener.onItemClicked(position, 0);
                    }
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only a type of exactly 1 picks the top image layout. Any other type, such as 0 or 2,
        // gets the card layout.
        return mCouponList.get(position).getType() == 1 ? ITEM_TOP_IMG : ITEM_NORMAL;
    }

    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    /**
     * Marks the coupon claimed in place and rebinds that row, so updateView switches it to the
     * claimed state.
     */
    public void setStatusChange(int position) {
        CouponCenterResponse.ResultBean resultBean = mCouponList.get(position);
        resultBean.setIsReceive(true);
        mCouponList.set(position, resultBean);
        notifyItemChanged(position);
    }

    class NewCouponCenterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.qmui_ll)
        QMUILinearLayout qmuiLinearLayout;

        @BindView(R.id.tv_price)
        TextView tvPrice;

        @BindView(R.id.tv_price_suitable)
        TextView tvPriceSuitable;

        @BindView(R.id.tv_coupon_title)
        TextView tvCouponTitle;

        @BindView(R.id.tv_check_commodity)
        TextView btnLookProduct;

        @BindView(R.id.tv_achieve_coupon)
        TextView tvAchieveCoupon;

        @BindView(R.id.img_coupon_achieve_status)
        ImageView imgCouponAchieveStatus;

        @BindView(R.id.rl_horizontal)
        HorizontalRecyclerView horizontalRecyclerView;

        public NewCouponCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void updateView(CouponCenterResponse.ResultBean resultBean, int position) {
            // A new product adapter and layout manager are built on every bind, so a recycled
            // holder never shows the previous coupon's products.
            initHorizontalList(resultBean);
            tvPrice.setText(String.valueOf(resultBean.getMoney()));
            // Text size shrinks as the amount grows: 1000 gives 23, 100 through 999 give 30, and
            // 50 gives 38.
            if (resultBean.getMoney() > 999) {
                tvPrice.setTextSize(23);
            } else if (resultBean.getMoney() < 100) {
                tvPrice.setTextSize(38);
            } else {
                tvPrice.setTextSize(30);
            }
            // With a threshold such as 50, the text reads "满50元可用", meaning usable once spending
            // reaches 50. At zero or below, the template type is shown instead.
            if (resultBean.getMoneyThreshold() > 0) {
                tvPriceSuitable.setText("满" + resultBean.getMoneyThreshold() + "元可用");

            } else {
                tvPriceSuitable.setText(resultBean.getCouponTemplateType());
            }
            tvCouponTitle.setText(resultBean.getProductDesc());

            // Claimed coupons show the view-products link and the status image. Unclaimed ones
            // show only the claim button.
            if (resultBean.isIsReceive()) {//已经领取
                btnLookProduct.setVisibility(View.VISIBLE);
                imgCouponAchieveStatus.setVisibility(View.VISIBLE);
                tvAchieveCoupon.setVisibility(View.GONE);

            } else {//未领取
                btnLookProduct.setVisibility(View.GONE);
                imgCouponAchieveStatus.setVisibility(View.GONE);
                tvAchieveCoupon.setVisibility(View.VISIBLE);
            }
            // The claim listener is reattached on each bind with this row's position.
            tvAchieveCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, 1);
                    }
                }
            });
        }

        HorizontalProductAdapter horizontalProductAdapter;

        private void initHorizontalList(CouponCenterResponse.ResultBean resultBean) {
            List<CouponCenterResponse.ResultBean.CouponProductListBean> horizontalDatas = resultBean.getCouponProductList();
            horizontalProductAdapter = new HorizontalProductAdapter(mContext, horizontalDatas, resultBean);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            horizontalRecyclerView.setAdapter(horizontalProductAdapter);
            horizontalRecyclerView.setLayoutManager(mLayoutManager);
        }

    }

    public interface OnItemClickListener {
        void onItemClicked(int position, int methodType);
    }

    /**
     * Has no bound fields and only wraps the top image layout.
     */
    class CouponTopHolder extends RecyclerView.ViewHolder {

        public CouponTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
