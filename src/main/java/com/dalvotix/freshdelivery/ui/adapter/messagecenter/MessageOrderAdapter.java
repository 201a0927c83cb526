/*
 * Shows message-center order messages in a RecyclerView, one row per
 * MessageListResponse.ResultBean. Each row inflates item_message_order, and the holder binds its
 * three TextViews through ButterKnife when it is built. onBindViewHolder fills the title, creation
 * time and body from the bean at that position. It also sets a row click handler that passes the
 * position to the optional OnItemClickListener. setMessageOrderList swaps or empties the backing
 * list and then redraws every row.
 */
package com.dalvotix.freshdelivery.ui.adapter.messagecenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.messagecenter.MessageListResponse;

import java.util.List;

public class MessageOrderAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Holds the constructor's list reference as is, with no copy. It must not be null, because
     * getItemCount and onBindViewHolder call methods on it directly.
     */
    List<MessageListResponse.ResultBean> mList;
    OnItemClickListener itemClickListener;


    public MessageOrderAdapter(Context context, List<MessageListResponse.ResultBean> messageOrderList) {
        mContext = context;
        mList = messageOrderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_order, parent, false);
        return new MessageOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MessageOrderHolder orderHolder = (MessageOrderHolder) holder;
        MessageListResponse.ResultBean orderBean = mList.get(position);
        orderHolder.updateViews(orderBean);

        // The listener field is read at click time, not at bind time, so a listener set after the
        // rows are bound still receives clicks. The position reported is the one this row was
        // bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }



    class MessageOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message_status)
        TextView tvMessageStatus;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_desc)
        TextView tvMessageDesc;


        public MessageOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Null or empty fields leave the matching view blank.
         */
        public void updateViews(MessageListResponse.ResultBean orderBean) {
            // Each field sets its text in both branches, so a recycled holder never keeps a
            // previous row's text. TextUtils.isEmpty treats null and "" the same.
            if(!TextUtils.isEmpty(orderBean.getTitle())){
                tvMessageStatus.setText(orderBean.getTitle());
            } else {
                tvMessageStatus.setText("");
            }

            if(!TextUtils.isEmpty(orderBean.getCreateTime())){
                tvMessageTime.setText(orderBean.getCreateTime());
            } else {
                tvMessageTime.setText("");
            }

            if(!TextUtils.isEmpty(orderBean.getBody())){
                tvMessageDesc.setText(orderBean.getBody());
            } else {
                tvMessageDesc.setText("");
            }
        }
    }

    /**
     * A null argument calls clear() on the list object currently held, which may be the caller's
     * own list from the constructor. A non-null argument replaces the reference without copying
     * it. In both cases notifyDataSetChanged rebinds every visible row.
     */
    public void setMessageOrderList(List<MessageListResponse.ResultBean> messageMessageOrderList) {
       if(null== messageMessageOrderList){
           mList.clear();
       }else {
           mList = messageMessageOrderList;
       }
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}
