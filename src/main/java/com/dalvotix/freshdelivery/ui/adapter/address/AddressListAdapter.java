/*
 * Binds each saved delivery address to a row of item_address_receive, showing its optional label,
 * address name, detailed address and a receiver line made of name and mobile. The edit listener
 * passed to the constructor is shared by all rows. Each bind stores the row's address as the edit
 * button's tag, so that one listener can tell which address was tapped. The divider under a row is
 * hidden only for the last position.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import java.util.List;

/**
 * Description:    我的收货地址列表适配器
 */
public class AddressListAdapter extends BaseRecyclerAdapter<ReceiveAddressResponse> {

    /**
     * Shared click listener for every row's edit button; when it is null, no edit listener or tag
     * is attached.
     */
    View.OnClickListener mEditClickListener;

    public AddressListAdapter(Context context, List<ReceiveAddressResponse> data, View.OnClickListener editClickListener) {
        super(context, data);
        this.mEditClickListener = editClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_receive;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ReceiveAddressResponse item) {

        if (item != null) {

            QMUIRelativeLayout rlRoot = holder.getView(R.id.rlRoot);
            TextView tvAddress = holder.getTextView(R.id.tvAddress);
            QMUIRoundButton btnLabel = holder.getView(R.id.btnLabel);
            TextView tvDetailAddress = holder.getTextView(R.id.tvDetailAddress);
            TextView tvReceiver = holder.getTextView(R.id.tvReceiver);
            QMUIAlphaImageButton ivEdit = holder.getView(R.id.ivAddressEdit);
            View lineBottom = holder.getView(R.id.lineBottom);

            //设置点击有点击效果
            rlRoot.setChangeAlphaWhenPress(true);

            //设置地址标签
            String label = item.getLabel();
            // Both branches set visibility because rows are recycled: without the VISIBLE branch,
            // a row that once hid an empty label would stay hidden when it is rebound to a
            // labelled address.
            if (!TextUtils.isEmpty(label)) {
                btnLabel.setText(AppTextUtil.emptyIfNull(label));
                btnLabel.setVisibility(View.VISIBLE);
            } else {
                btnLabel.setVisibility(View.GONE);
            }

            //设置地址名
            tvAddress.setText(AppTextUtil.emptyIfNull(item.getAddressName()));

            //设置详细地址
            tvDetailAddress.setText(AppTextUtil.emptyIfNull(item.getBaseAddress()));

            //设置收货人
            tvReceiver.setText(AppTextUtil.emptyIfNull(item.getReceiveName()) + " " + AppTextUtil.emptyIfNull(item.getReceiveMobile()));

            // The last row drops its divider; with three items, position 2 hides it while
            // positions 0 and 1 show it.
            if (position == getItemCount() - 1) {
                lineBottom.setVisibility(View.GONE);
            } else {
                lineBottom.setVisibility(View.VISIBLE);
            }

            // The tag is set alongside the listener so a tap reports the address currently bound
            // to this recycled row, not one bound earlier.
            if (mEditClickListener != null) {
                ivEdit.setTag(item);
                ivEdit.setOnClickListener(mEditClickListener);
            }
        }
    }
}
