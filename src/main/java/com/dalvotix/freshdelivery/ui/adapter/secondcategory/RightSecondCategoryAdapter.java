/*
 * Binds goods rows for a category list. setDatas installs the CategoryGoodsResponse.ResultBean
 * list and refreshes the view. onBindViewHolder wires the row, the cart button and the
 * add/subtract control to the OnItemClickedListener, then has RightViewHolder.updateViews fill the
 * picture, prices, spec, quantity controls and stock state. The adapter never changes quantities
 * itself; it only forwards clicks with the position and the affected views. The listener may be
 * set at any time, because every callback checks it for null when the click happens.
 */
package com.dalvotix.freshdelivery.ui.adapter.secondcategory;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.CategoryGoodsResponse;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.AddSubtractView;

import java.util.List;

public class RightSecondCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Read when a click happens, not at bind time, so a listener set after binding still receives
     * clicks. While it is null, clicks are dropped.
     */
    OnItemClickedListener onItemClickedListener;
    /**
     * Held by reference as passed to setDatas; while it is null the list reports no items.
     */
    List<CategoryGoodsResponse.ResultBean> datas;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category_right, parent, false);
        return new RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RightViewHolder instances.
        RightViewHolder rightViewHolder = (RightViewHolder) holder;
        // Listeners are attached again on every bind, so each anonymous class captures the
        // position passed to this particular bind.
        rightViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is ignored whenever PengUtils.isSameTime() returns true. The add and
                // subtract callbacks below do not make this check.
                if (PengUtils.isSameTime()) return;
                if (onItemClickedListener != null) {
                    onItemClickedListener.onItemClicked(position);
                }
            }
        });
        rightViewHolder.shoppingCarts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PengUtils.isSameTime()) return;
                if (onItemClickedListener != null) {
                    // Hands over the cart button together with this row's add/subtract control and
                    // picture, so the listener can act on this row's views directly.
                    onItemClickedListener.onShoppingCartClicked(position, view, rightViewHolder.addSubtractView, rightViewHolder.goodsPic);
                }
            }
        });
        rightViewHolder.addSubtractView.setAddOrSubtractClickedListener(new AddSubtractView.OnAddOrSubtractClickedListener() {
            @Override
            public void onAddClicked(int num) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onAddOneClicked(position, num, rightViewHolder.shoppingCarts, rightViewHolder.addSubtractView, rightViewHolder.goodsPic);
                }
            }

            @Override
            public void onSubtractClicked(int num) {
                if (onItemClickedListener != null) {
                    onItemClickedListener.onSubtractClicked(position, num, rightViewHolder.shoppingCarts, rightViewHolder.addSubtractView);
                }
            }
        });
        // Views are filled after the listeners are attached. datas cannot be null here, because
        // getItemCount reports 0 for a null list and so no bind happens.
        rightViewHolder.updateViews(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Keeps the given list reference rather than copying it, and redraws every row through
     * notifyDataSetChanged.
     */
    public void setDatas(List<CategoryGoodsResponse.ResultBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goods_pic_show_type;
        TextView goodsName;
        QMUIRoundButton disCountMsg;
        QMUIRoundButton spec;
        TextView goodsOldPrice;
        TextView goodsSellPrice;
        QMUIAlphaImageButton shoppingCarts;
        TextView no_goods_tv;
        AddSubtractView addSubtractView;
        Context context;

        public RightViewHolder(@NonNull View view) {
            super(view);
            context = view.getContext();
            initViews();
        }

        public void updateViews(CategoryGoodsResponse.ResultBean resultBean) {
            // The image is loaded only when mainUrl exists and its url is non-empty. Otherwise
            // goodsPic shows the placeholder.
            if (resultBean.getMainUrl() != null && !TextUtils.isEmpty(resultBean.getMainUrl().getUrl())) {
                PengUtils.simpleLoadImage(context, resultBean.getMainUrl().getUrl(), goodsPic);
            } else {
                PengUtils.simpleLoadImage(context, null, goodsPic);
            }
            goodsName.setText(resultBean.getProductName());
            // A promotion price of 0 means no promotion, so only the regular price is shown.
            // Otherwise the regular price appears struck through, formatted with its unit, and the
            // promotion price becomes the selling price. For example, price 20 with promotion 15
            // shows an old price of 20 and a selling price of 15.
            if (resultBean.getPromotionPrice() == 0) {
                goodsOldPrice.setVisibility(View.GONE);
                goodsSellPrice.setText(PengUtils.getMoneyShow(resultBean.getPrice()));
            } else {
                goodsOldPrice.setVisibility(View.VISIBLE);
                goodsOldPrice.setText(PengUtils.getMoneyShowWithUnit(resultBean.getPrice()));
                goodsSellPrice.setText(PengUtils.getMoneyShow(resultBean.getPromotionPrice()));
            }
            // The discount label is hidden for every row.
            disCountMsg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(resultBean.getProductSpecific())) {
                spec.setVisibility(View.VISIBLE);
                spec.setText(resultBean.getProductSpecific());
            } else {
                spec.setVisibility(View.GONE);
            }
            // A quantity of 0 shows the cart button. Any positive quantity shows the add/subtract
            // control instead, holding that number.
            if (resultBean.getProductNum() == 0) {
                shoppingCarts.setVisibility(View.VISIBLE);
                addSubtractView.setVisibility(View.GONE);
            } else {
                shoppingCarts.setVisibility(View.GONE);
                addSubtractView.setVisibility(View.VISIBLE);
                addSubtractView.setNumberEtStr(resultBean.getProductNum());
            }
            //是否有货的显示
            if (resultBean.getStockQuantity() <= 0) {
                // Being out of stock (stock of 0 or below) overrides the choice above: the
                // sold-out overlay and text appear, and neither the cart button nor the
                // add/subtract control stays visible. For example, with stock 0 and 2 in the cart,
                // the control that was set to 2 above is hidden again.
                goods_pic_show_type.setVisibility(View.VISIBLE);
                no_goods_tv.setVisibility(View.VISIBLE);
                shoppingCarts.setVisibility(View.GONE);
                if (resultBean.getProductNum() > 0) {
                    addSubtractView.setVisibility(View.GONE);
                }
            } else {
                goods_pic_show_type.setVisibility(View.GONE);
                no_goods_tv.setVisibility(View.GONE);
                // Shows the cart button again for in-stock rows with nothing in the cart, matching
                // the earlier branch. Rows with a quantity keep the control that was shown above.
                if (resultBean.getProductNum() == 0) {
                    shoppingCarts.setVisibility(View.VISIBLE);
                }
            }
        }


        /**
         * Called once from the constructor, so the view lookups and the strike-through on the old
         * price are not repeated on rebinds. STRIKE_THRU_TEXT_FLAG is ORed into the existing paint
         * flags, so the other flags are kept.
         */
        private void initViews() {
            goodsPic = itemView.findViewById(R.id.goods_pic);
            goods_pic_show_type = itemView.findViewById(R.id.goods_pic_show_type);
            goodsName = itemView.findViewById(R.id.goods_name);
            disCountMsg = itemView.findViewById(R.id.discount_msg);
            spec = itemView.findViewById(R.id.spec);
            goodsOldPrice = itemView.findViewById(R.id.old_price);
            goodsSellPrice = itemView.findViewById(R.id.goods_price);
            shoppingCarts = itemView.findViewById(R.id.shopping_cart);
            no_goods_tv = itemView.findViewById(R.id.no_goods);
            addSubtractView = itemView.findViewById(R.id.shopping_add_substract);
            //设置划线
            goodsOldPrice.getPaint().setFlags(goodsOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /***
         * 是否显示加减按钮
         */
        public void setShoppingCartShow(boolean show) {
            // Passing true swaps back to the cart button and hides the soft keyboard through the
            // add/subtract view. Passing false shows the control in its place without changing its
            // number.
            if (show) {
                shoppingCarts.setVisibility(View.VISIBLE);
                addSubtractView.setVisibility(View.GONE);
                PengUtils.hideSoftInput(addSubtractView);
            } else {
                shoppingCarts.setVisibility(View.GONE);
                addSubtractView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every callback receives the position captured at bind time. nowNum is the number reported by
     * AddSubtractView, and the passed views let the receiver toggle or read that row's controls.
     */
    public interface OnItemClickedListener {
        void onItemClicked(int position);

        void onShoppingCartClicked(int position, View view, View addSubtractView, View goodsPic);

        void onAddOneClicked(int position, int nowNum, View cartView, View addSubtractView, View goodsPic);

        void onSubtractClicked(int position, int nowNum, View cartView, View addSubtractView);
    }

    /**
     * Can be called before or after setDatas, since the callbacks read this field at click time.
     */
    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }
}
