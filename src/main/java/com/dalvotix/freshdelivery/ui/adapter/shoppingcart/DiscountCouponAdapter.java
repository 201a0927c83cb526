/*
 * Lists shop coupons, each showing an amount, a type or threshold line, two descriptions, and a
 * claim button that is swapped for an image when the coupon is marked received. setDatas replaces
 * the whole list and redraws it. A tap on the claim button goes to OnCouponGetBtClickListener
 * along with the holder, whose setGetedImageShow can switch that row directly. Row spacing depends
 * on position: every row gets a top margin, and only the last row also gets a bottom margin.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShopCouponResponse;

import java.util.ArrayList;
import java.util.List;

public class DiscountCouponAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, and setDatas never stores null, so onBindViewHolder can index it directly.
     */
    List<ShopCouponResponse.ResultBean> datas = new ArrayList<>();
    /**
     * Null until setCouponGetBtClickListener is called; claim taps are ignored meanwhile.
     */
    OnCouponGetBtClickListener couponGetBtClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_coupon, parent, false);
        DiscountViewholder item = new DiscountViewholder(convertView);
        return item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only DiscountViewholder instances.
        DiscountViewholder item = (DiscountViewholder)holder;
        item.updateViews(datas.get(position));
        // The listener receives the holder itself along with the position captured at this bind.
        item.coupon_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(couponGetBtClickListener!=null){
                    couponGetBtClickListener.onClicked(position,item);
                }
            }
        });
        // Margins are reapplied on every bind, so a recycled holder that was last in the list
        // loses its bottom margin when it is bound elsewhere. With three coupons, positions 0 and
        // 1 get 10dp top and 0 bottom, and position 2 gets 10dp top and 10dp bottom.
        if(position==datas.size()-1){
            item.setContainerMarginTopAndBottom(10,10);
        }else{
            item.setContainerMarginTopAndBottom(10,0);
        }
    }

    @Override
    public int getItemCount() {
        return datas==null ? 0 : datas.size();
    }

    /**
     * Stores the caller's list by reference and turns null into an empty list, then redraws every
     * row.
     */
    public void setDatas(List<ShopCouponResponse.ResultBean> datas){
        if(datas==null){
            this.datas = new ArrayList<>();
        }else{
            this.datas = datas;
        }
        notifyDataSetChanged();
    }

    public void setCouponGetBtClickListener(OnCouponGetBtClickListener couponGetBtClickListener){
        this.couponGetBtClickListener = couponGetBtClickListener;
    }
    public interface OnCouponGetBtClickListener{
        void onClicked(int position,DiscountViewholder holder);
    }
    /**
     * Public because OnCouponGetBtClickListener hands instances of it to code outside this
     * adapter.
     */
    public class DiscountViewholder extends RecyclerView.ViewHolder{
        @BindView(R.id.coupon_limit)
        TextView coupon_limit;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.coupon_type)
        TextView coupon_type;
        @BindView(R.id.coupon_rule)
        TextView coupon_rule;
        @BindView(R.id.coupon_time)
        TextView coupon_time;
        @BindView(R.id.use_explain)
        TextView use_explain;
        @BindView(R.id.coupon_get)
        QMUIAlphaButton coupon_get;
        @BindView(R.id.coupon_geted)
        ImageView coupon_geted;
        @BindView(R.id.container)
        LinearLayout container;

        /**
         * Horizontal margin in pixels, computed once from 12dp in the constructor and used for
         * both the left and right margins.
         */
        int marginLeft = 0;
        Context context;
        public DiscountViewholder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this,itemView);
            // Starts with the claim button shown and the image hidden; updateViews then applies
            // the coupon's received flag.
            setGetedImageShow(false);
            marginLeft = QMUIDisplayHelper.dp2px(context,12);
        }

        public void updateViews(ShopCouponResponse.ResultBean bean){
            coupon_limit.setText(bean.getOrderType());
            // amounts are in cents
            String amountString = "<small>¥</small>"+(bean.getMoney()/100);
            // Html.fromHtml renders the currency sign in the smaller size from the small tag. For
            // money 1500 the visible text is ¥15.
            amount.setText(Html.fromHtml(amountString));
            // Only that one template type with a positive threshold gets a threshold line; for
            // threshold 5000 the text becomes 满50元可用. Any other coupon, including that type with
            // threshold 0, shows the template type itself.
            if(bean.getCouponTemplateType().equals("满减券") && bean.getMoneyThreshold()>0){
                String fullcutString = "满"+bean.getMoneyThreshold()/100+"元可用";
                coupon_type.setText(fullcutString);
            }else{
                coupon_type.setText(bean.getCouponTemplateType());
            }
            coupon_rule.setText(bean.getProductDesc());
            use_explain.setText(bean.getStoreDesc());
            coupon_time.setText("");
            // Applying the received flag on every bind also undoes a swap made earlier on a
            // recycled holder.
            setGetedImageShow(bean.isIsReceive());
        }

        /**
         * Exactly one of the claim button and the image is visible. GONE lets the visible one take
         * the freed space.
         */
        public void setGetedImageShow(boolean show){
            if(show){
                coupon_get.setVisibility(View.GONE);
                coupon_geted.setVisibility(View.VISIBLE);
            }else{
                coupon_get.setVisibility(View.VISIBLE);
                coupon_geted.setVisibility(View.GONE);
            }
        }

        public void setContainerMarginTopAndBottom(int marginTop,int marginBottom){
            // Copies only width and height from the container's current params; all four margins
            // are then set from scratch.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(container.getLayoutParams());
            // The arguments are in dp and are converted to pixels using the screen density; 10dp
            // at density 3.0 gives 30px.
            int marginTopValue = QMUIDisplayHelper.dp2px(context,marginTop);
            int marginBottomValue = QMUIDisplayHelper.dp2px(context,marginBottom);
            params.setMargins(marginLeft,marginTopValue,marginLeft,marginBottomValue);
            container.setLayoutParams(params);
        }
    }
}
