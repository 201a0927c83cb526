/*
 * Shows MayFavoriteResponse items in a RecyclerView, renders each row with RcyHolder and reports
 * taps to one optional listener. setMayFavoriateDatas swaps in the data and redraws the list.
 * onCreateViewHolder inflates the row layout. onBindViewHolder fills the holder through
 * updateViews and attaches two click handlers that pass the bound position back. The listener can
 * be set before or after binding, because each click reads the listener field only when the tap
 * happens.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.ShoppingCartAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

public class MayFavoritelAdapter extends RecyclerView.Adapter {

    private List<MayFavoriteResponse> rcyList =  new ArrayList<>();

    /**
     * A null argument empties the current list in place. Otherwise the adapter keeps the caller's
     * list object itself, so it reads whatever that list holds on the next redraw.
     */
    public void setMayFavoriateDatas(List<MayFavoriteResponse> datas) {
        if (null == datas) {
            rcyList.clear();
        } else {
            this.rcyList = datas;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RcyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_may_favoritel,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RcyHolder rcyHolder = (RcyHolder) holder;

        rcyHolder.updateViews(rcyList.get(position));
        // Both handlers are replaced on every bind, so a recycled holder never reports its old
        // row. The position they capture is the one at bind time and is not looked up again on
        // click.
        rcyHolder.shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mayFavoriteypeClickedListener != null) {
                    // Passes the image view along with the position, so the listener gets the
                    // row's picture view as well as its index.
                    mayFavoriteypeClickedListener.onShoppingCartClicked(position, rcyHolder.goods_pic);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mayFavoriteypeClickedListener != null) {
                    mayFavoriteypeClickedListener.onItemClicked(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return rcyList == null ? 0 : rcyList.size();
    }

    class RcyHolder extends ShoppingCartAdapter.BaseViewHolder {

        @BindView(R.id.goods_pic)
        ImageView goods_pic;
        @BindView(R.id.goods_pic_show_type)
        TextView goods_pic_show_type;
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_size)
        TextView goods_size;
        @BindView(R.id.goods_price)
        TextView goods_price;
        @BindView(R.id.old_price)
        TextView old_price;
        @BindView(R.id.shopping_cart)
        QMUIAlphaImageButton shopping_cart;

        Context context;
        /**
         * The row context is stored so that updateViews can load images. ButterKnife.bind fills
         * the annotated fields after the superclass constructor has run.
         */
        public RcyHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this,itemView);
        }

        public void updateViews(MayFavoriteResponse goodsBean) {
            // Assumes getMainUrl() is non-null for every item.
            PengUtils.simpleLoadImage(context,goodsBean.getMainUrl().getUrl(),goods_pic);
            goods_name.setText(goodsBean.getProductName());
            goods_size.setText(goodsBean.getProductSpecific());
            // The old price is shown only when a promotion price is set (non-zero) and lower than
            // the regular price. With price 12 and promotion 9, the row shows 9 with 12 as the old
            // price. With a promotion of 0 or 12, it shows only 12 and hides the old price.
            if (goodsBean.getPromotionPrice() < goodsBean.getPrice() && goodsBean.getPromotionPrice() != 0) {
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShow(goodsBean.getPrice()));
                goods_price.setText(PengUtils.getMoneyShow(goodsBean.getPromotionPrice()));
            } else {
                old_price.setVisibility(View.GONE);
                goods_price.setText(PengUtils.getMoneyShow(goodsBean.getPrice()));
            }
            // Stock of zero or below shows goods_pic_show_type. Any positive stock hides it, so a
            // recycled row never keeps the label.
            if (goodsBean.getStockQuantity() <=0) {
                //不能购买
                goods_pic_show_type.setVisibility(View.VISIBLE);
            } else {
                goods_pic_show_type.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stays null until set. While it is null, both kinds of tap are ignored.
     */
    OnMayFavoriteTypeClickedListener mayFavoriteypeClickedListener;

    public void setOnMayFavoriteypeClickedListener(OnMayFavoriteTypeClickedListener mayFavoriteypeClickedListener) {
        this.mayFavoriteypeClickedListener = mayFavoriteypeClickedListener;
    }

    /**
     * Callbacks for a tap on a row's cart button, which also receives the row's picture view, and
     * for a tap anywhere else on the row.
     */
    public interface OnMayFavoriteTypeClickedListener {
        void onShoppingCartClicked(int position, View view);
        void onItemClicked(int position);
    }
}
