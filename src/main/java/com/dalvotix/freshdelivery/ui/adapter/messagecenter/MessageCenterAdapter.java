/*
 * A RecyclerView adapter over address beans that passes its context and data list to
 * BaseRecyclerAdapter, which drives layout lookup and row binding through getItemLayoutId and
 * bindData.
 */
package com.dalvotix.freshdelivery.ui.adapter.messagecenter;

import android.content.Context;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.AddressBean;

import java.util.List;

public class MessageCenterAdapter extends BaseRecyclerAdapter<AddressBean> {

    Context mContext;

    /**
     * The context goes to the base class and is also kept in mContext for this subclass.
     */
    public MessageCenterAdapter(Context context, List<AddressBean> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return 0;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AddressBean item) {

    }
}
