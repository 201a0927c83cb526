/*
 * Shows the user's collected products as rows with picture, name, spec, price, stock state and a
 * cart control. The adapter keeps the list passed to its constructor and a Context used to inflate
 * rows and load images. onBindViewHolder renders one ResultBean through
 * CollectionHolder.updateViews and wires its buttons to the Callback set by setCallback. Cart,
 * increase and reduce clicks only hand the product to the callback, and updateViews only reflects
 * the productNum and stockQuantity already in the bean, so a new count appears only after the bean
 * changes and the row is rebound. setCallback must be called before the cart, increase or reduce
 * buttons are pressed.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.usercenter.CollectionProductResponse;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list appear once the adapter is
     * notified.
     */
    List<CollectionProductResponse.ResultBean> collectionList;
    /**
     * Null until setCallback; the row click checks for null, but the cart, increase and reduce
     * handlers call it directly.
     */
    private Callback mCallBack;

    public CollectionAdapter(Context context, List<CollectionProductResponse.ResultBean> collectionList) {
        this.mContext = context;
        this.collectionList = collectionList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with mContext instead of the parent's context, and with attachToRoot false so
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_collection, parent, false);
        CollectionHolder viewHolder = new CollectionHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CollectionHolder collectionHolder = (CollectionHolder) viewHolder;
        // Declared final so the anonymous listeners below capture this row's bean.
        final CollectionProductResponse.ResultBean productBean = collectionList.get(i);
        //最后一个不显示
        collectionHolder.bottomLine.setVisibility(i == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        collectionHolder.updateViews(productBean);
        collectionHolder.btnIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCartIncrease(productBean);
            }
        });
        collectionHolder.btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallBack.onCartReduce(productBean);
            }
        });
        // The separate cart button calls the same onCartIncrease as the plus button, so adding the
        // first unit and adding another one share one callback path.
        collectionHolder.shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallBack.onCartIncrease(productBean);
            }
        });
        // A tap elsewhere on the row opens product details; this is the only handler that
        // tolerates a missing callback.
        collectionHolder.itemView.setOnClickListener(view -> {
            if (mCallBack != null) {
                mCallBack.onToProductDetail(productBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the constructor's list directly; no method in the adapter replaces it.
        return collectionList.size();
    }

    public void setCallback(Callback callback) {
        this.mCallBack = callback;
    }

    public interface Callback {
        void onCartIncrease(CollectionProductResponse.ResultBean productBean);

        void onCartReduce(CollectionProductResponse.ResultBean productBean);

        void onToProductDetail(CollectionProductResponse.ResultBean productBean);
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through
     * CollectionAdapter$CollectionHolder_ViewBinding, so each annotated id must exist in
     * item_collection.
     */
    class CollectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGoods)
        ImageView goodsPic;
        @BindView(R.id.tvGoodsName)
        TextView goodsName;
        @BindView(R.id.btnSpecification)
        QMUIRoundButton spec;
        @BindView(R.id.btnCart)
        QMUIAlphaImageButton shoppingCart;
        @BindView(R.id.tvPriceNew)
        TextView goods_price;
        @BindView(R.id.tvPriceOld)
        TextView old_price;
        @BindView(R.id.tvNoStockQuantity)
        TextView tvNoStockQuantity;
        @BindView(R.id.llCartNumber)
        LinearLayout llCartNumber;
        @BindView(R.id.btnReduce)
        QMUIAlphaImageButton btnReduce;
        @BindView(R.id.tvCartNumber)
        TextView tvCartNumber;
        @BindView(R.id.btnIncrease)
        QMUIAlphaImageButton btnIncrease;
        @BindView(R.id.rl_Root)
        QMUIRelativeLayout rlRoot;
        @BindView(R.id.btnNoStockQuantity)
        QMUIRoundButton btnNoStockQuantity;
        @BindView(R.id.bottomLine)
        View bottomLine;

        public CollectionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void updateViews(CollectionProductResponse.ResultBean productBean) {
            // Press feedback is turned on during every bind, because the holder keeps no state of
            // its own between binds.
            rlRoot.setChangeAlphaWhenPress(true);
            // If the name or spec is empty, the view is cleared.
            if (!TextUtils.isEmpty(productBean.getProductName()))
                goodsName.setText(productBean.getProductName());
            else
                goodsName.setText("");
            // Uses the outer adapter's mContext, which this holder can reach because it is a
            // non-static inner class.
            PengUtils.simpleLoadImage(mContext, productBean.getImgUrl(), goodsPic);
            if (!TextUtils.isEmpty(productBean.getProductSpecific()))
                spec.setText(productBean.getProductSpecific());
            else
                spec.setText("");
            // Divides the stored price by 100 as a float, so 1250 displays as "12.5" and 1200 as
            // "12.0", with no currency sign.
            goods_price.setText(String.valueOf(productBean.getPrice() / 100f));
            // A positive discount price goes into old_price as "¥" plus the amount. Strike-through
            // is added to the existing paint flags.
            if (productBean.getDiscountPrice() > 0) {
                old_price.setVisibility(View.VISIBLE);
                old_price.setText("¥" + String.valueOf(productBean.getDiscountPrice() / 100f));
                old_price.getPaint().setFlags(old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                old_price.setVisibility(View.GONE);
            }
            // Zero stock shows both the text and the button out-of-stock markers; any other value
            // hides both.
            if (productBean.getStockQuantity() == 0) {
                btnNoStockQuantity.setVisibility(View.VISIBLE);
                tvNoStockQuantity.setVisibility(View.VISIBLE);
            } else {
                tvNoStockQuantity.setVisibility(View.GONE);
                btnNoStockQuantity.setVisibility(View.GONE);
            }
            int productCount = productBean.getProductNum();
            // With nothing in the cart, the counter row is hidden and the cart button appears only
            // when stock is nonzero, so an out-of-stock item offers no way to add it.
            if (productCount == 0) {
                llCartNumber.setVisibility(View.GONE);
                if (productBean.getStockQuantity() != 0) {
                    shoppingCart.setVisibility(View.VISIBLE);
                } else {
                    shoppingCart.setVisibility(View.GONE);
                }
            } else {
                llCartNumber.setVisibility(View.VISIBLE);
                tvCartNumber.setText(String.valueOf(productBean.getProductNum()));
                shoppingCart.setVisibility(View.GONE);
                // The plus icon turns gray once the count reaches the stock: count 5 with stock 5
                // is gray, count 3 with stock 5 is red. Only the background changes; the button
                // still sends onCartIncrease.
                if (productCount >= productBean.getStockQuantity()) {
                    btnIncrease.setBackgroundResource(R.mipmap.increase_gray);
                } else {
                    btnIncrease.setBackgroundResource(R.mipmap.increase_red);
                }
            }

        }
    }
}
