/*
 * Single-choice RecyclerView adapter over a list of strings. Subclasses supply BaseViewHolder
 * implementations that draw one string and its checked state and that name the view receiving
 * clicks. setDatas resets one checked flag per item and checks the first item. A click first
 * reports the position to the optional listener, then moves the check to that row and redraws only
 * the old and new rows. datas and checkStatus stay the same length only while the list is replaced
 * through setDatas and not edited afterwards.
 */
package com.dalvotix.freshdelivery.util.peng;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCheckedAdapter extends RecyclerView.Adapter {

    public List<String> datas;
    /**
     * Runs parallel to datas: entry i says whether row i is checked, and setDatas and
     * setCheckStatusAndNotify leave at most one entry true.
     */
    List<Boolean> checkStatus = new ArrayList<>();
    OnItemClickedListener onItemClickedListener;

    /**
     * Every holder returned by the subclass's onCreateViewHolder must extend this type, because
     * onBindViewHolder casts each holder to it.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        public abstract void updateView(String data);

        public abstract void setCheckStatus(boolean checked);

        /**
         * Return null for rows that should ignore clicks; otherwise this view gets the click
         * listener.
         */
        public abstract View getClickedView();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.updateView(datas.get(position));
        baseViewHolder.setCheckStatus(checkStatus.get(position));

        View clickedView = baseViewHolder.getClickedView();
        if (clickedView != null) {
            // A new listener is set on every bind and replaces the one from the row's earlier use;
            // it captures the position of this bind.
            clickedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) {
                        // The listener runs before the check moves, so at that moment checkStatus
                        // still marks the previously checked row.
                        onItemClickedListener.onClicked(position, baseViewHolder.itemView);
                    }
                    setCheckStatusAndNotify(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Before the first setDatas call the list is null and no rows are shown.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;

        checkStatus.clear();
        for (int i = 0; i < this.datas.size(); i++) {
            checkStatus.add(i, false);
        }

        // Row 0 is checked by default; for an empty list the size guard in setItemChecked turns
        // this into a no-op, so nothing is checked.
        setItemChecked(0);
        notifyDataSetChanged();
    }

    public void setCheckStatusAndNotify(int position) {
        // Takes the last checked index and falls back to 0 when nothing is checked. Example: flags
        // [false, true, false] and a click on row 2 give truePosition 1; row 1 is unchecked, row 2
        // is checked and both rows are redrawn. A click on the row that is already checked changes
        // nothing.
        int truePosition = 0;
        for (int i = 0; i < checkStatus.size(); i++) {
            if (checkStatus.get(i)) {
                truePosition = i;
            }
        }
        if (position != truePosition) {
            setItemUnChecked(truePosition);
            setItemChecked(position);
            notifyItemChanged(truePosition);
            notifyItemChanged(position);
        }
    }

    private void setItemChecked(int position) {
        // Positions beyond the list are ignored instead of throwing.
        if (position < checkStatus.size()) {
            checkStatus.set(position, true);
        }
    }

    private void setItemUnChecked(int position) {
        if (position < checkStatus.size()) {
            checkStatus.set(position, false);
        }
    }


    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }


    public interface OnItemClickedListener {
        void onClicked(int pos, View v);
    }
}
