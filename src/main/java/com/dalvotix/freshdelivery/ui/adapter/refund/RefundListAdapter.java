/*
 * Fills one row of a RecyclerView refund list. The base adapter inflates the row from
 * getItemLayoutId and calls bindData for each RefundListBean. bindData writes the apply time and
 * refund number, up to two product previews, the total count and refund fee, and a status label
 * whose color depends on the status code.
 */
package com.dalvotix.freshdelivery.ui.adapter.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.refund.RefundListBean;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.List;

public class RefundListAdapter extends BaseRecyclerAdapter<RefundListBean> {

    public RefundListAdapter(Context context, List<RefundListBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.activity_refund_list_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final RefundListBean item) {
        QMUIRelativeLayout rootLayout = (QMUIRelativeLayout) holder.getView(R.id.rootlayout);
        TextView tvOrderStatus = holder.getTextView(R.id.tv_order_status);
        TextView tvOrderTime = holder.getTextView(R.id.order_time);
        TextView order_number = holder.getTextView(R.id.order_number);

        RelativeLayout layout_product_one = (RelativeLayout) holder.getView(R.id.layout_product_one);
        RelativeLayout layout_product_two = (RelativeLayout) holder.getView(R.id.layout_product_two);

        ImageView product_icon_one = holder.getImageView(R.id.product_icon_one);
        TextView product_name_one = holder.getTextView(R.id.product_name_one);
        TextView product_num_one = holder.getTextView(R.id.product_num_one);


        ImageView product_icon_two = holder.getImageView(R.id.product_icon_two);
        TextView product_name_two = holder.getTextView(R.id.product_name_two);
        TextView product_num_two = holder.getTextView(R.id.product_num_two);

        TextView tvCount = holder.getTextView(R.id.count);
        TextView tvPrice = holder.getTextView(R.id.price);

        /**
         * 设置value
         */
        tvOrderTime.setText( item.getApplyTime()+"申请");
        // The refund number is shown after a fixed label, and the apply time above gets a suffix
        // appended; both values are used exactly as the bean returns them.
        order_number.setText("退单号：" + item.getAfterSellNo());

        // Only the first two entries of getItems are previewed. A null or empty list hides both
        // product rows. Every branch sets the visibility of both rows, because RecyclerView reuses
        // row views: a row first bound with two products would otherwise keep a stale second
        // preview.
        if (item.getItems() != null && item.getItems().size() > 0) {
            layout_product_one.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, item.getItems().get(0).getProductUrl(), product_icon_one);
            product_name_one.setText(item.getItems().get(0).getProductName());
            product_num_one.setText("X" + item.getItems().get(0).getQuantity());

            // With exactly one item, the second row becomes INVISIBLE rather than GONE, so it
            // keeps its space and the row height matches the two-item case.
            if (item.getItems().size() > 1) {
                layout_product_two.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(mContext, item.getItems().get(1).getProductUrl(), product_icon_two);
                product_name_two.setText(item.getItems().get(1).getProductName());
                product_num_two.setText("X" + item.getItems().get(1).getQuantity());
            } else {
                layout_product_two.setVisibility(View.INVISIBLE);
            }

        } else {
            layout_product_one.setVisibility(View.INVISIBLE);
            layout_product_two.setVisibility(View.INVISIBLE);
        }

        // The count comes from getTotalCount, not from the size of getItems. A total of 5 can
        // therefore sit beside at most two previews.
        tvCount.setText("共" + item.getTotalCount() + "件商品，需退款金额");
        tvPrice.setText("¥" + PengUtils.getMoneyShow(item.getRefundFee()));

        tvOrderStatus.setText(item.getAfterSellStatusDesc());
        // Status codes 21 and 30 each get their own text color, and every other code falls back to
        // a third. The color is set on every bind, so a recycled row never keeps the color of a
        // previous status.
        if (item.getAfterSellStatus() == 21) {
            tvOrderStatus.setTextColor(Color.parseColor("#4D4D4D"));
        } else if (item.getAfterSellStatus() == 30) {
            tvOrderStatus.setTextColor(Color.parseColor("#FF3914"));
        } else {
            tvOrderStatus.setTextColor(Color.parseColor("#999999"));
        }


    }
}
