/*
 * Shows the products a coupon applies to as rows, each with an image, a name and a price, and
 * reports taps to one OnItemClickListener. The list is handed over once in the constructor and
 * read directly by onBindViewHolder and getItemCount. Any caller changes to that list only appear
 * after a notify call. A tap on the row reports type 0, and a tap on the cart button reports type
 * 1, each with the row position.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.CouponScopeResponse;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

import java.util.List;

public class CouponScopeProductAdapter extends RecyclerView.Adapter<CouponScopeProductAdapter.CouponScopeHolder> {
    /**
     * Used both for inflating rows and for loading product images in the holder.
     */
    Context mContext;
    /**
     * Kept by reference, not copied. getItemCount calls size on it, so it must not be null.
     */
    List<CouponScopeResponse.ResultBean> scopeBeen;
    /**
     * Null until setItemClickListener is called; both click handlers check it before calling.
     */
    OnItemClickListener itemClickListener;

    public CouponScopeProductAdapter(Context mContext,List<CouponScopeResponse.ResultBean> scopeBeen){
        this.mContext = mContext;
        this.scopeBeen = scopeBeen;
    }
    @Override
    public CouponScopeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and with attachToRoot
        // false so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_apply_product,parent,false);
        return new CouponScopeHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponScopeHolder holder, int position) {
         // updateView fills the views and attaches the cart-button listener; only the whole-row
         // listener is set here.
         holder.updateView(scopeBeen.get(position),position);
         // A tap anywhere on the row outside the cart button reports type 0 with the position
         // captured at this bind.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(itemClickListener!=null){
                     itemClickListener.onItemClicked(position,0);
                 }
             }
         });
    }

    @Override
    public int getItemCount() {
        return scopeBeen.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 1;
        }
        return 0;
    }

    class CouponScopeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ivGoods)
        ImageView ivGoods;
        @BindView(R.id.tvLabel)
        QMUIRoundButton tvLabel;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvPriceOld)
        TextView tvPriceOld;
        @BindView(R.id.tvPriceNew)
        TextView tvPriceNew;
        @BindView(R.id.btnCart)
        QMUIAlphaImageButton btnCart;
        @BindView(R.id.shopping_add_substract)
        AddSubtractView shopping_add_substract;

        public CouponScopeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * The label and the old price are hidden for every product. The label uses GONE and
         * collapses, while the old price uses INVISIBLE and keeps its space in the layout.
         */
        public void updateView(CouponScopeResponse.ResultBean resultBean,int position){
            PengUtils.simpleLoadImage(mContext,resultBean.getImgUrl(),ivGoods);
            tvLabel.setVisibility(View.GONE);
            tvGoodsName.setText(resultBean.getProductName());
            tvPriceOld.setVisibility(View.INVISIBLE);
            tvPriceNew.setText(PengUtils.getMoneyShow(resultBean.getPrice()));
            // The button handles its own click, so a cart-button tap reports type 1 without also
            // triggering the row listener.
            btnCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        itemClickListener.onItemClicked(position,1);
                    }
                }
            });
        }
    }

    /**
     * type is 0 for a row tap and 1 for a cart-button tap.
     */
    public interface OnItemClickListener{
        void onItemClicked(int position,int type);
    }
}
