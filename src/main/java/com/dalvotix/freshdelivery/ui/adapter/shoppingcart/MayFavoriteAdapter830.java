/*
 * Lists "you may also like" goods. Each row shows an image, a name, a price with an optional
 * struck-through original, and either a cart button or a sold-out notice. The adapter holds the
 * goods list and one listener. Every bind rewires the cart button, the row, and the add/subtract
 * control to that listener, passing the row position and the views involved. setMayFavoriateDatas
 * replaces the data and refreshes every row.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.content.Context;
import android.graphics.Paint;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.MayFavoriteResponse;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartGoodsBean;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 */
public class MayFavoriteAdapter830 extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is 0 before any data is set.
     */
    List<ShoppingCartGoodsBean> mayFavoriateDatas = new ArrayList<>();

    OnMayFavoriteTypeClickedListener onMayFavoriteTypeClickedListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_may_favorite_830, parent, false);
        return new MayFavoriteViewholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this holder type.
        MayFavoriteViewholder mayFavoriteViewholder = (MayFavoriteViewholder) holder;
        mayFavoriteViewholder.updateViews(mayFavoriateDatas.get(position));
        // Listeners are replaced on each bind, so a recycled holder reports the position of its
        // current item, not an earlier one.
        mayFavoriteViewholder.btnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (onMayFavoriteTypeClickedListener != null) {
                    onMayFavoriteTypeClickedListener.onShoppingCartClicked(position, mayFavoriteViewholder.btnCart, mayFavoriteViewholder.shopping_add_substract);
                }
            }
        });
        mayFavoriteViewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMayFavoriteTypeClickedListener != null) {
                    onMayFavoriteTypeClickedListener.onItemClicked(position);
                }
            }
        });
        // The control reports its own num, which is passed on together with the row position.
        mayFavoriteViewholder.shopping_add_substract.setAddOrSubtractClickedListener(new AddSubtractView.OnAddOrSubtractClickedListener() {
            @Override
            public void onAddClicked(int num) {
                if (onMayFavoriteTypeClickedListener != null) {
                    // Only the add callback also receives ivGoods, besides the cart button and the
                    // counter.
                    onMayFavoriteTypeClickedListener.onAddOneClicked(position, num, mayFavoriteViewholder.btnCart, mayFavoriteViewholder.shopping_add_substract, mayFavoriteViewholder.ivGoods);
                }
            }

            @Override
            public void onSubtractClicked(int num) {
                if (onMayFavoriteTypeClickedListener != null) {
                    onMayFavoriteTypeClickedListener.onSubtractClicked(position, num, mayFavoriteViewholder.btnCart, mayFavoriteViewholder.shopping_add_substract);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mayFavoriateDatas.size();
    }

    public void setOnMayFavoriteTypeClickedListener(OnMayFavoriteTypeClickedListener onMayFavoriteTypeClickedListener) {
        this.onMayFavoriteTypeClickedListener = onMayFavoriteTypeClickedListener;
    }

    /**
     * A null argument empties the current list. Otherwise the given list object itself is kept,
     * not copied. Either way notifyDataSetChanged redraws every row.
     */
    public void setMayFavoriateDatas(List<ShoppingCartGoodsBean> mayFavoriateDatas) {
        if (mayFavoriateDatas == null) {
            this.mayFavoriateDatas.clear();
        } else {
            this.mayFavoriateDatas = mayFavoriateDatas;
        }
        notifyDataSetChanged();
    }

    class MayFavoriteViewholder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.no_goods)
        TextView no_goods;

        Context context;

        public MayFavoriteViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
            // The strike-through flag is ORed into the existing paint flags once here, so the old
            // price stays struck through for every item this holder shows later.
            tvPriceOld.getPaint().setFlags(tvPriceOld.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        public void updateViews(ShoppingCartGoodsBean shoppingCartGoodsBean) {
            // The goods object is cast to MayFavoriteResponse, so each bean in this list must
            // carry that type.
            MayFavoriteResponse methodBean = (MayFavoriteResponse) shoppingCartGoodsBean.getGoods();
            PengUtils.simpleLoadImage(context, methodBean.getMainUrl().getUrl(), ivGoods);
            tvLabel.setVisibility(View.GONE);
            tvGoodsName.setText(methodBean.getProductName());
            // A discount shows only when the promotion price is above zero and below the list
            // price. For example, price 10 with promotion 8 shows 10 struck through with its unit
            // and 8 as the new price, while a promotion of 0 or 12 shows only 10.
            if (methodBean.getPromotionPrice() < methodBean.getPrice() && methodBean.getPromotionPrice() > 0) {
                tvPriceOld.setVisibility(View.VISIBLE);
                tvPriceOld.setText(PengUtils.getMoneyShowWithUnit(methodBean.getPrice()));
                tvPriceNew.setText(PengUtils.getMoneyShow(methodBean.getPromotionPrice()));
            } else {
                // INVISIBLE keeps the old price's space, so rows with and without a discount line
                // up.
                tvPriceOld.setVisibility(View.INVISIBLE);
                tvPriceNew.setText(PengUtils.getMoneyShow(methodBean.getPrice()));
            }
            // Stock of zero or less swaps the cart button for the sold-out text.
            if (methodBean.getStockQuantity() <= 0) {
                btnCart.setVisibility(View.GONE);
                no_goods.setVisibility(View.VISIBLE);
            } else {
                btnCart.setVisibility(View.VISIBLE);
                no_goods.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Callbacks carry the adapter position and the row's views so the caller can act on them.
     */
    public interface OnMayFavoriteTypeClickedListener {
        void onItemClicked(int position);

        void onShoppingCartClicked(int position, View shoppingCart, View shoppingAddSubstract);

        void onAddOneClicked(int position, int num, View shoppingCart, View shoppingAddSubstract, View ivGoods);

        void onSubtractClicked(int position, int num, View shoppingCart, View shoppingAddSubstract);
    }
}
