/*
 * Binds one product row in the search results and passes the row's clicks to the screen through a
 * Callback. bindData shows the image, name, spec and price for each GoodsSearchBean. It then picks
 * one of three purchase states from stock and cart quantity: out of stock, an add-to-cart button,
 * or a reduce/count/increase stepper. The adapter only reads the bean, so the shown count changes
 * only when the row is bound again with new data.
 */
package com.dalvotix.freshdelivery.ui.adapter.search;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.List;

/**
 * 商品搜索列表
 */
public class SearchGoodsAdapter extends BaseRecyclerAdapter<GoodsSearchBean> {
    /**
     * Holds the same Context that was passed to super, kept as this class's own field.
     */
    Context mContext;

    public SearchGoodsAdapter(Context mContext, List<GoodsSearchBean> list) {
        super(mContext, list);
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_goods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, GoodsSearchBean item) {
        // Gives the whole row press feedback, since the row is the click target that opens the
        // product detail.
        QMUIRelativeLayout rlRoot = (QMUIRelativeLayout) holder.getView(R.id.rlRoot);
        rlRoot.setChangeAlphaWhenPress(true);
        // 商品图
        ImageView ivGoods = (ImageView) holder.getImageView(R.id.ivGoods);
        // 缺货
        QMUIRoundButton btnNoStockQuantity = (QMUIRoundButton) holder.getView(R.id.btnNoStockQuantity);
        // 商品名称
        TextView tvGoodsName = holder.getTextView(R.id.tvGoodsName);
        // 促销标签
        TextView tvLabel = (TextView) holder.getTextView(R.id.tvLabel);
        // 商品规格：售卖规格
        QMUIRoundButton btnSpecification = (QMUIRoundButton) holder.getTextView(R.id.btnSpecification);
        // 打标价格、实际售价
        TextView tvPriceNew = (TextView) holder.getTextView(R.id.tvPriceNew);
        TextView tvPriceOld = (TextView) holder.getTextView(R.id.tvPriceOld);
        // 缺货显示
        TextView tvNoStockQuantity = (TextView) holder.getView(R.id.tvNoStockQuantity);
        // 加入购物车、数量展示
        LinearLayout llCartNumber = (LinearLayout) holder.getView(R.id.llCartNumber);
        QMUIAlphaImageButton btnReduce = (QMUIAlphaImageButton) holder.getView(R.id.btnReduce);
        TextView tvCartNumber = holder.getTextView(R.id.tvCartNumber);
        QMUIAlphaImageButton btnIncrease = (QMUIAlphaImageButton) holder.getView(R.id.btnIncrease);
        QMUIAlphaImageButton btnCart = (QMUIAlphaImageButton) holder.getView(R.id.btnCart);

        //虚线
        View bottomLine = (View) holder.getView(R.id.bottomLine);

        if (item != null) {
            // 商品图：主图地址
            ImageUtil.loadImage(mContext, item.getMainUrl().getUrl(), ivGoods);
            // 商品名称
            tvGoodsName.setText(AppTextUtil.emptyIfNull(item.getProductName()));
            // 商品规格：售卖规格
            btnSpecification.setText(AppTextUtil.emptyIfNull(item.getProductSpecific()));
            // 打标价格、实际售价
            int newProductPrice = item.getPrice();
            int oldProductPrice = item.getPromotionPrice();
            // Clearing the paint flags first removes any strike-through a recycled row still
            // carries from a promoted product. Each branch below then sets only the flags it
            // needs.
            tvPriceOld.getPaint().setFlags(0); // 取消设置的的划线
            // A promotion price of 0 means the row shows getPrice alone. Otherwise getPrice is
            // shown struck through with "¥" and the promotion price becomes the main price. For
            // example, getPrice 1200 and getPromotionPrice 990 show a crossed-out 1200 beside 990,
            // both formatted by PengUtils.getMoneyShow.
            if (oldProductPrice == 0) {
                tvPriceOld.setVisibility(View.INVISIBLE);
                tvPriceNew.setText(PengUtils.getMoneyShow(newProductPrice));
            } else {
                tvPriceOld.setVisibility(View.VISIBLE);
                tvPriceOld.setText("¥" + PengUtils.getMoneyShow(newProductPrice));
                tvPriceOld.getPaint().setAntiAlias(true);// 抗锯齿
                tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPriceNew.setText(PengUtils.getMoneyShow(oldProductPrice));
            }

            //缺货 && 商品在购物车的数量
            double stockQuantity = item.getStockQuantity();
            int cartCount = item.getProductNum();
            // Stock is a double compared with 0 exactly. Zero stock shows both out-of-stock
            // markers and hides the stepper and the add button, whatever cartCount is.
            if (stockQuantity == 0) {
                btnNoStockQuantity.setVisibility(View.VISIBLE);
                tvNoStockQuantity.setVisibility(View.VISIBLE);
                llCartNumber.setVisibility(View.GONE);
                btnCart.setVisibility(View.GONE);
            } else {
                btnNoStockQuantity.setVisibility(View.GONE);
                tvNoStockQuantity.setVisibility(View.GONE);
                // With stock but nothing in the cart, only the add button shows. Once cartCount is
                // positive, the stepper replaces it.
                if (cartCount == 0) {
                    llCartNumber.setVisibility(View.GONE);
                    btnCart.setVisibility(View.VISIBLE);
                } else {
                    //数量=库存时 右侧加号置灰
                    if (cartCount == stockQuantity) {
                        btnIncrease.setBackgroundResource(R.mipmap.increase_gray);
                    } else {
                        btnIncrease.setBackgroundResource(R.mipmap.increase_red);
                    }
                    tvCartNumber.setText(cartCount + "");
                    llCartNumber.setVisibility(View.VISIBLE);
                    btnCart.setVisibility(View.GONE);
                }
            }

            // 分割线
            bottomLine.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);

            // 点击添加购物车
            btnCart.setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.onCartIncrease(item);
                }
            });

            // 点击减少购物车
            btnReduce.setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.onCartReduce(item);
                }
            });

            // 点击增加购物车
            btnIncrease.setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.onCartIncrease(item);
                }
            });


            //跳转至商品详情页面
            rlRoot.setOnClickListener(v -> {
                if (mCallBack != null) {
                    mCallBack.onToProductDetail(item);
                }
            });
        }
    }


    /**
     * Receives the cart and detail clicks from every row; it stays null until setCallBack is
     * called.
     */
    private Callback mCallBack;

    public void setCallBack(Callback callBack) {
        mCallBack = callBack;
    }

    public interface Callback {
        void onCartReduce(GoodsSearchBean item);
        void onCartIncrease(GoodsSearchBean item);
        void onToProductDetail(GoodsSearchBean item);
    }
}
