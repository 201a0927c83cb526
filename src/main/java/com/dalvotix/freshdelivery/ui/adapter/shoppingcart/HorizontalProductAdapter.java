/*
 * Shows cells for one coupon's products, each cell being either a product image or a text entry,
 * and opens CouponScopeActivity from any cell. The product list decides what each cell shows.
 * Every tap, whichever cell it hits, sends the same coupon's fields as extras. All cells of one
 * adapter therefore open the same screen with the same data.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.basesdk.utils.ImageUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponCenterResponse;
import com.dalvotix.freshdelivery.ui.activity.shoppingcart.CouponScopeActivity;

import java.util.List;

public class HorizontalProductAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Read directly on every bind and count; it is kept by reference and must not be null.
     */
    List<CouponCenterResponse.ResultBean.CouponProductListBean> productList;
    /**
     * The single coupon whose fields every cell's tap passes on, whatever the position.
     */
    CouponCenterResponse.ResultBean resultBean;

    public HorizontalProductAdapter(Context context, List<CouponCenterResponse.ResultBean.CouponProductListBean> data, CouponCenterResponse.ResultBean couponResultBean){
        this.mContext = context;
        this.productList = data;
        this.resultBean = couponResultBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the layout_ attributes on the cell's root do not become layout
        // params, so RecyclerView supplies default params from its layout manager instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_commodity_photo,null);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductHolder item = (ProductHolder)holder;
        item.updateViews(productList.get(position));
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra comes from resultBean rather than from the tapped product, so the
                // tapped position does not change what is sent.
                Intent intent = new Intent(mContext, CouponScopeActivity.class);
                intent.putExtra("couponCode",resultBean.getCouponTemplateCode());
                intent.putExtra("price",resultBean.getMoney());
                intent.putExtra("threshold",resultBean.getMoneyThreshold());
                intent.putExtra("title",resultBean.getCouponTemplateType());
                intent.putExtra("isReceived",resultBean.isIsReceive());
                intent.putExtra("desc",resultBean.getProductDesc());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    class ProductHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_coupon_commodity_photo)
        ImageView imgProduct;
        @BindView(R.id.tv_coupon_commodity_all)
        TextView tvGetAll;

        public ProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Visibility is set in both branches, so a recycled cell that switches between the two
         * kinds never shows both views.
         */
        public void updateViews(CouponCenterResponse.ResultBean.CouponProductListBean couponProduct){
            // type 0 shows the product image, anything else the "all" entry
            if(couponProduct.getType()==0){
                imgProduct.setVisibility(View.VISIBLE);
                tvGetAll.setVisibility(View.GONE);
                // The image loads only for type 0 cells; other cells hide the image view without
                // loading anything into it.
                ImageUtil.loadImage(mContext,couponProduct.getImgUrl(),imgProduct);
            }else{
                imgProduct.setVisibility(View.GONE);
                tvGetAll.setVisibility(View.VISIBLE);
            }
        }
    }
}
