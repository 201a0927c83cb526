/*
 * Generic RecyclerView adapter: subclasses choose an item layout per view type and fill each row
 * through bindData. onCreateViewHolder inflates the layout, wraps it in a RecyclerViewHolder and
 * gives the item view one click listener, which forwards to whatever OnItemClickListener is
 * current at click time. onBindViewHolder passes the row's element of mData, and the item count
 * follows whichever list is installed.
 */
package com.company.basesdk.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器; 列表按引用持有, 调用方改动列表后 notifyDataSetChanged 即可
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(mContext, itemView);
        // The listener field is read when a click happens, so a listener set after the holders
        // were created still receives clicks. The position is taken from the holder at that
        // moment.
        itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // There is no null check here; getItemCount returns 0 for a null list, so binding only
        // happens once a list is present.
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty until setData supplies one.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<T> data) {
        // Replaces the reference and redraws every row; passing null shows an empty list.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @LayoutRes
    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
