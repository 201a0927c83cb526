/*
 * Lists promotional products in a RecyclerView and passes user actions to a single
 * OnCartTypeClickedListener. setDatas swaps the backing list and redraws every row.
 * onCreateViewHolder inflates a promotion row, and onBindViewHolder fills it through
 * PromotionViewholder.updateViews. It then attaches new listeners for the row, its cart button and
 * its add/subtract control, and each callback carries the bound position plus the cart and
 * add/subtract views so the listener can change them directly. Until a listener is set, every
 * action is dropped.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ActivityProductListBeanResponse;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

import java.util.ArrayList;
import java.util.List;

public class PromotionSalesAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount is 0 before setDatas; setDatas stores the caller's list
     * reference here instead of filling this one.
     */
    List<ActivityProductListBeanResponse> datas = new ArrayList<>();
    /**
     * Optional; every click path checks it for null, so without a listener each event is ignored.
     */
    OnCartTypeClickedListener cartTypeClickedListener;

    public PromotionSalesAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shopping_cart_promotion, viewGroup, false);
        return new PromotionViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PromotionViewholder.
        PromotionViewholder item = (PromotionViewholder) viewHolder;
        item.updateViews(datas.get(position));
        // Listeners are reassigned on every bind, so a recycled holder reports the position it now
        // shows rather than the one it showed before.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is discarded when PengUtils.isSameTime() returns true; the cart button
                // uses the same check, but the add/subtract callbacks below do not.
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onItemClicked(position);
                }
            }
        });
        item.shopping_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onShoppingCartClicked(position, ((PromotionViewholder) item).shopping_cart, item.shopping_add_substract);
                }
            }
        });
        // clickCount comes from AddSubtractView and is passed on unchanged, together with the
        // position and both views.
        item.shopping_add_substract.setAddOrSubtractClickedListener(new AddSubtractView.OnAddOrSubtractClickedListener() {
            @Override
            public void onAddClicked(int clickCount) {
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onAddOneClicked(position, clickCount, ((PromotionViewholder) item).shopping_cart, item.shopping_add_substract);
                }
            }

            @Override
            public void onSubtractClicked(int clickCount) {
                if (cartTypeClickedListener != null) {
                    cartTypeClickedListener.onSubtractClicked(position, clickCount, ((PromotionViewholder) item).shopping_cart, item.shopping_add_substract);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // setDatas accepts null, so a null list gives 0 rows instead of an exception.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<ActivityProductListBeanResponse> list) {
        this.datas = list;
        // notifyDataSetChanged rebinds every visible row, because the new list comes with no finer
        // change information.
        notifyDataSetChanged();
    }

    public void setCartTypeClickedListener(OnCartTypeClickedListener cartTypeClickedListener) {
        this.cartTypeClickedListener = cartTypeClickedListener;
    }

    /**
     * The context and view fields used in updateViews are inherited from
     * ShoppingCartAdapter.BaseViewHolder.
     */
    class PromotionViewholder extends ShoppingCartAdapter.BaseViewHolder {

        public PromotionViewholder(@NonNull View itemView) {
            super(itemView);
        }

        public void updateViews(ActivityProductListBeanResponse item) {
            PengUtils.simpleLoadImage(context, item.getMainImage(), goods_pic);
            goods_name.setText(item.getProductName());
            goods_size.setText(item.getProductSpecific());
            // The discount is used only when it is above zero and below the list price. With price
            // 1000 and discount 800, old_price shows 1000 with its unit and goods_price shows 800.
            // A discount of 0, or of 1000 or more, hides old_price and shows 1000.
            if (item.getDiscountPrice() > 0 && item.getDiscountPrice() < item.getProductPrice()) {
                old_price.setVisibility(View.VISIBLE);
                old_price.setText(PengUtils.getMoneyShowWithUnit(item.getProductPrice()));
                goods_price.setText(PengUtils.getMoneyShow(item.getDiscountPrice()));
            } else {
                old_price.setVisibility(View.GONE);
                goods_price.setText(PengUtils.getMoneyShow(item.getProductPrice()));
            }
        }
    }

    /**
     * Each position argument is the value captured when the row was last bound.
     */
    public interface OnCartTypeClickedListener {
        void onAddOneClicked(int position, int clickCount, View shoppingCart, View addSubtract);

        void onSubtractClicked(int position, int clickCount, View edittext, View addSubtract);

        void onShoppingCartClicked(int position, View shoppingCart, View addSubtract);

        void onItemClicked(int position);
    }
}
