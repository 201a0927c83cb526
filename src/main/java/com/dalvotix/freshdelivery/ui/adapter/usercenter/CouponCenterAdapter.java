/*
 * Shows a list of coupons in a RecyclerView, one card per item, filled either from a shop coupon
 * result or from a user coupon record. The adapter inflates item_coupon_center for each row.
 * onBindViewHolder passes each item to RcyViewHolder.updateViews, together with a flag for whether
 * it is the last row, and that method fills the texts, the bottom margin and the state badge. Taps
 * on the take button go to the listener set through setCouponGetBtClickListener, with the bound
 * position. Taps on the arrow row fold or unfold the description block, using a state kept in that
 * block's view tag.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;
import com.dalvotix.freshdelivery.dao.response.usercenter.CouponBean;
import com.dalvotix.freshdelivery.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not checked anywhere. This class's onBindViewHolder casts every item to
 * ShopCouponResponse.ResultBean, so the base adapter works only with lists of that type.
 */
public class CouponCenterAdapter<T> extends RecyclerView.Adapter {

    /**
     * Protected so subclasses can read items. It is null only after the no-arg constructor and
     * before setData; both data-taking paths swap a null list for an empty one.
     */
    protected List<T> mData;
    private Context mContext;
    /**
     * May be null. Take-button taps then do nothing.
     */
    OnCouponGetBtClickListener couponGetBtClickListener;

    /**
     * Leaves mData and mContext null. getItemCount guards the null list, so an empty adapter is
     * still valid.
     */
    public CouponCenterAdapter() {
    }

    public CouponCenterAdapter(Context context, List<T> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        mData = data;
        mContext = context;
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row through
     * notifyDataSetChanged.
     */
    public void setData(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        mData = list;
        notifyDataSetChanged();
    }

    public void setCouponGetBtClickListener(OnCouponGetBtClickListener l) {
        this.couponGetBtClickListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets the parent's layout params be applied while the
        // RecyclerView adds the view itself.
        View rcyView = inflater.inflate(R.layout.item_coupon_center, parent, false);
        return new RcyViewHolder(rcyView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final RcyViewHolder rcyHolder = (RcyViewHolder) holder;
        // For a list of 5 items, only position 4 is bound with isLast true and gets the 30 px
        // bottom margin.
        if (position == mData.size() - 1) {
            rcyHolder.updateViews((ShopCouponResponse.ResultBean) mData.get(position), true);
        } else {
            rcyHolder.updateViews((ShopCouponResponse.ResultBean) mData.get(position), false);
        }
        // The listener is set again on every bind, so a recycled holder reports the position it
        // was bound to most recently.
        rcyHolder.btnTakeCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponGetBtClickListener != null) {
                    couponGetBtClickListener.onClicked(position, rcyHolder);
                }
            }
        });

        rcyHolder.llArrowCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder passes itself as the argument, so the fold state read is the one on
                // this row's own description block.
                rcyHolder.switchRemark(rcyHolder);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 while mData is null, so onBindViewHolder is never reached in that state.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Its annotated fields are filled in the constructor by ButterKnife.bind, through
     * CouponCenterAdapter$RcyViewHolder_ViewBinding.
     */
    public static class RcyViewHolder extends RecyclerViewHolder {
        @BindView(R.id.ll_coupon_center)
        LinearLayout llCouponCenter;
        @BindView(R.id.coupon_limit)
        TextView couponLimit;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.coupon_type)
        TextView couponType;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.tv_product_desc)
        TextView tvProductDesc;
        @BindView(R.id.coupon_time)
        TextView couponTime;
        @BindView(R.id.btn_take_coupon)
        QMUIAlphaButton btnTakeCoupon;
        @BindView(R.id.coupon_state_text)
        View couponStateText;
        @BindView(R.id.tv_store_desc)
        TextView tvStoreDesc;
        @BindView(R.id.tv_sale_channel)
        TextView tvSaleChannel;
        @BindView(R.id.tv_remark)
        TextView tvRemark;
        @BindView(R.id.icon_arrow_sign)
        View iconArrowSign;
        @BindView(R.id.ll_des_block)
        ConstraintLayout llDesBlock;
        @BindView(R.id.ll_arrow_con)
        QMUILinearLayout llArrowCon;
        Context mContext;
        /**
         * Bottom margin of the card as inflated. Non-last rows restore it, because a recycled
         * holder that last showed the final row would otherwise keep the 30 px margin.
         */
        private int mDefaultBottomMargin;


        public RcyViewHolder(@NonNull View itemView) {
            super(itemView.getContext(), itemView);
            ButterKnife.bind(this, itemView);
            mContext = itemView.getContext();
            // Read right after binding, before any updateViews call can change it.
            mDefaultBottomMargin = ((ViewGroup.MarginLayoutParams) llCouponCenter.getLayoutParams()).bottomMargin;
        }

        /**
         * Fields that are empty leave the matching view blank.
         */
        public void updateViews(ShopCouponResponse.ResultBean resultBean, boolean isLast) {
            if (isLast) {
                // The cast needs llCouponCenter to be the item root, whose params the RecyclerView
                // sets. The value 30 is in raw pixels.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llCouponCenter.getLayoutParams();
                layoutParams.bottomMargin = 30;
                llCouponCenter.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llCouponCenter.getLayoutParams();
                layoutParams.bottomMargin = mDefaultBottomMargin;
                llCouponCenter.setLayoutParams(layoutParams);
            }
            if (!TextUtils.isEmpty(resultBean.getOrderType())) {
                couponLimit.setText(resultBean.getOrderType());
            } else {
                couponLimit.setText("");
            }

            // The money value is divided by 100 before display. For example, 5000 shows as ¥50,
            // with the sign drawn smaller through the small tag.
            String amountS = "<small>¥</small>" + resultBean.getMoney() / 100;
            amount.setText(Html.fromHtml(amountS));

            if (!TextUtils.isEmpty(resultBean.getCouponTemplateType())) {
                // Only the type "满减券" with a positive threshold shows a threshold line. For
                // example, a threshold of 5000 gives "满50元可用"; any other type shows its own text.
                if (resultBean.getCouponTemplateType().equals("满减券") && resultBean.getMoneyThreshold() > 0) {
                    String s = new StringBuilder().append("满").append(resultBean.getMoneyThreshold() / 100).append("元可用").toString();
                    couponType.setText(s);
                } else {
                    couponType.setText(resultBean.getCouponTemplateType());
                }

            } else {
                couponType.setText("");
            }


            if (!TextUtils.isEmpty(resultBean.getProductDesc())) {
                tvProductDesc.setText(resultBean.getProductDesc());
            } else {
                tvProductDesc.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getStoreDesc())) {
                tvStoreDesc.setText(resultBean.getStoreDesc());
            } else {
                tvStoreDesc.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getSaleChannel())) {
                tvSaleChannel.setText(resultBean.getSaleChannel());
            } else {
                tvSaleChannel.setText("");
            }
            if (!TextUtils.isEmpty(resultBean.getRemark())) {
                tvRemark.setText(resultBean.getRemark());
            } else {
                tvRemark.setText("");
            }

            // Passes the received flag before the sold-out flag, which decides which badge wins
            // when both are true.
            setGetedImageShow(resultBean.isIsReceive(), resultBean.isSoldOut());

        }

        /**
         * Overload for user coupon records. Beyond the shared fields it fills the validity dates
         * and a used-or-expired badge, and it leaves the take button's visibility untouched.
         */
        public void updateViews(CouponBean couponBean, boolean isLast) {
            if (isLast) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llCouponCenter.getLayoutParams();
                layoutParams.bottomMargin = 30;
                llCouponCenter.setLayoutParams(layoutParams);
            } else {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) llCouponCenter.getLayoutParams();
                layoutParams.bottomMargin = mDefaultBottomMargin;
                llCouponCenter.setLayoutParams(layoutParams);
            }
            if (!TextUtils.isEmpty(couponBean.getOrderType())) {
                couponLimit.setText(couponBean.getOrderType());
            } else {
                couponLimit.setText("");
            }

            // getMoney returns an object here, so intValue then integer division applies. For
            // example, 1250 shows as ¥12.
            String amountS = "<small>¥</small>" + couponBean.getMoney().intValue() / 100;
            amount.setText(Html.fromHtml(amountS));

            if (!TextUtils.isEmpty(couponBean.getCouponTemplateType())) {
                if (couponBean.getCouponTemplateType().equals("满减券") && couponBean.getMoneyThreshold().intValue() > 0) {
                    String s = new StringBuilder().append("满").append(couponBean.getMoneyThreshold().intValue() / 100).append("元可用").toString();
                    couponType.setText(s);
                } else {
                    couponType.setText(couponBean.getCouponTemplateType());
                }

            } else {
                couponType.setText("");
            }
            if (!TextUtils.isEmpty(couponBean.getProductDesc())) {
                tvProductDesc.setText(couponBean.getProductDesc());
            } else {
                tvProductDesc.setText("");
            }
            if (!TextUtils.isEmpty(couponBean.getStoreDesc())) {
                tvStoreDesc.setText(couponBean.getStoreDesc());
            } else {
                tvStoreDesc.setText("");
            }

            if (!TextUtils.isEmpty(couponBean.getSaleChannel())) {
                tvSaleChannel.setText(couponBean.getSaleChannel());
            } else {
                tvSaleChannel.setText("");
            }
            if (!TextUtils.isEmpty(couponBean.getRemark())) {
                tvRemark.setText(couponBean.getRemark());
            } else {
                tvRemark.setText("");
            }
            // The date range is shown only when both start and end are present; otherwise the text
            // is cleared.
            if (!TextUtils.isEmpty(couponBean.getStartTime()) && !TextUtils.isEmpty(couponBean.getEndTime())) {
                // Both strings must be numeric, or Long.parseLong throws NumberFormatException.
                long startTime = Long.parseLong(couponBean.getStartTime());
                long endTime = Long.parseLong(couponBean.getEndTime());
                couponTime.setText(new StringBuilder().append(TimeUtil.getDateToString(startTime, "MM月dd日")).append(" - ")
                        .append(TimeUtil.getDateToString(endTime, "MM月dd日")).toString());
            } else {
                couponTime.setText("");
            }

            //历史状态，"2"->可用，其他->过期
            if (couponBean.getState().equals("2")) {
                Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_coupon_state_use, null);
                couponStateText.setBackground(d);
            } else {
                Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_coupon_state_overdue, null);
                couponStateText.setBackground(d);
            }

        }

        /**
         * A received coupon shows the receive badge even when it is also sold out. Only when
         * neither flag is set does the take button show and the badge hide.
         */
        public void setGetedImageShow(boolean hasGet, boolean loadAll) {
            if (hasGet) {
                Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_coupon_state_receive, null);
                couponStateText.setBackground(d);
                btnTakeCoupon.setVisibility(View.GONE);
                couponStateText.setVisibility(View.VISIBLE);
            } else if (loadAll) {
                Drawable d = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_coupon_state_lootall, null);
                couponStateText.setBackground(d);
                btnTakeCoupon.setVisibility(View.GONE);
                couponStateText.setVisibility(View.VISIBLE);
            } else {
                btnTakeCoupon.setVisibility(View.VISIBLE);
                couponStateText.setVisibility(View.GONE);

            }

        }

        public void switchRemark(RcyViewHolder rcyHolder) {
            ConstraintLayout llDesBlock = rcyHolder.llDesBlock;
            View iconArrowSign = rcyHolder.iconArrowSign;
            // A block with no tag counts as state 1 (folded), so the first tap unfolds it. The
            // cast assumes the tag was set only by this method.
            int state = llDesBlock.getTag() != null ? (int) rcyHolder.llDesBlock.getTag() : 1;
            // The cast needs llDesBlock's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llDesBlock.getLayoutParams();
            if (state == 0) {
                //0->1
                layoutParams.height = QMUIDisplayHelper.dpToPx(35);
                iconArrowSign.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_icon_arrow_down, null));
                llDesBlock.setTag(1);
            } else {
                //1->0
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                iconArrowSign.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.svg_icon_arrow_up, null));
                llDesBlock.setTag(0);
            }
            // Setting the params again is what makes the block re-measure with the new height.
            llDesBlock.setLayoutParams(layoutParams);
        }


    }

    /**
     * Converts dp to px with the system display density, rounding to the nearest pixel. For
     * example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Receives the position captured at bind time and the holder, so the caller can update that
     * card after a take attempt.
     */
    public interface OnCouponGetBtClickListener {
        void onClicked(int position, RcyViewHolder holder);
    }
}
