/*
 * Base RecyclerView adapter for a single-choice list of strings, where subclasses supply
 * BaseViewHolder implementations that draw a string and a checked or unchecked state. setDatas
 * replaces the list and rebuilds the parallel checkStatus flags, one per item, with one entry
 * checked. Tapping a holder's clickable view reports the position, and optionally the string, to
 * the listeners, then moves the check mark to that row and refreshes only the old and new rows.
 * The datas and checkStatus lists must keep the same size, since binding reads both at the same
 * position.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送时间的Adapter
 */

public abstract class BaseTimingAdapter extends RecyclerView.Adapter {
    List<String> datas;
    /**
     * One flag per entry of datas, indexed the same way; rebuilt by setDatas.
     */
    List<Boolean> checkStatus = new ArrayList<>();
    OnItemClickedListener onItemClickedListener;
    OnItemClickedCallBackListener onItemClickedCallBackListener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // The cast requires subclasses to create BaseViewHolder instances in onCreateViewHolder.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        baseViewHolder.updateView(datas.get(position));
        baseViewHolder.setCheckStatus(checkStatus.get(position));
        View clickedView = baseViewHolder.getClickedView();
        if (clickedView != null)
            clickedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) onItemClickedListener.onClicked(position);
                    if (onItemClickedCallBackListener != null)
                        onItemClickedCallBackListener.onClicked(position, datas.get(position));
                    // Listeners are told about the tap before the check mark moves.
                    setCheckStatusAndNotify(position);
                }
            });
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 设置对应的数据
     */
    public void setDatas(List<String> datas, int position) {
        this.datas = datas;
        checkStatus.clear();
        for (int i = 0; i < this.datas.size(); i++) {
            checkStatus.add(i, false);
        }
        // An out-of-range start position falls back to the first item; e.g. with 3 items and
        // position 5, item 0 is checked. With an empty list the guard in setItemChecked leaves
        // nothing checked.
        if (position < datas.size()) {
            setItemChecked(position);
        } else {
            setItemChecked(0);
        }

        notifyDataSetChanged();
    }

    /**
     * 通知点亮指定的Item
     */
    public void setCheckStatusAndNotify(int position) {
        // Finds the checked index by scanning all flags; if none is true it stays 0.
        int currentChecked = 0;
        for (int i = 0; i < checkStatus.size(); i++) {
            if (checkStatus.get(i)) currentChecked = i;
        }
        if (position == currentChecked) return;
        setItemUnChecked(currentChecked);
        setItemChecked(position);
        // Only the two affected rows are rebound, so their holders pick up the new flags.
        notifyItemChanged(currentChecked);
        notifyItemChanged(position);

    }

    private void setItemChecked(int position) {
        if (position < checkStatus.size()) checkStatus.set(position, true);
    }

    private void setItemUnChecked(int position) {
        if (position < checkStatus.size()) checkStatus.set(position, false);
    }


    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public void setOnItemClickedCallBackListener(OnItemClickedCallBackListener onItemClickedCallBackListener) {
        this.onItemClickedCallBackListener = onItemClickedCallBackListener;
    }

    public interface OnItemClickedListener {
        void onClicked(int position);
    }

    public interface OnItemClickedCallBackListener {
        void onClicked(int position, String text);
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public Context context;

        public abstract View getClickedView();
        /**
         * 更新内容
         *
         * @param date
         */
        public abstract void updateView(String date);

        /**
         * 标记选中和未选中状态
         */
        public abstract void setCheckStatus(boolean status);

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
        }
    }
}
