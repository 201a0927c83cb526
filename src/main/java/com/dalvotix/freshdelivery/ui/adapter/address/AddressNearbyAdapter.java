/*
 * Binds nearby address suggestions to rows of item_address_nearby, showing each entry's name and
 * address with null text turned into empty strings. The whole row is the tap target. Its tag holds
 * the bound entry, and the listener given to the constructor, if any, receives taps on it.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.NearByAddressBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import java.util.List;

/**
 * Description:    附近地址列表适配器
 */
public class AddressNearbyAdapter extends BaseRecyclerAdapter<NearByAddressBean> {

    View.OnClickListener mClickListener;

    public AddressNearbyAdapter(Context context, List<NearByAddressBean> data, View.OnClickListener clickListener) {
        super(context, data);
        mClickListener = clickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_nearby;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, NearByAddressBean item) {

        if (item != null) {

            QMUILinearLayout root = holder.getView(R.id.llRoot);

            root.setChangeAlphaWhenPress(true);

            TextView tvName = holder.getTextView(R.id.tvName);
            TextView tvAddress = holder.getTextView(R.id.tvAddress);

            tvName.setText(AppTextUtil.emptyIfNull(item.getName()));

            tvAddress.setText(AppTextUtil.emptyIfNull(item.getAddress()));

            // The tag is written even when no listener is set, so it always matches the entry now
            // shown on this recycled row.
            root.setTag(item);
            if (mClickListener != null) {
                root.setOnClickListener(mClickListener);
            }
        }
    }
}
