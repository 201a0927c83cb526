/*
 * Generic single-choice RecyclerView adapter over items of type T. Subclasses provide
 * SelectViewHolder implementations that draw an item and its checked state. setDatas creates one
 * false flag per item and checks the first item. A click reports only the position to the optional
 * listener, then moves the single check to the clicked row and redraws just the rows that changed.
 * datas and checkStatus stay aligned only while the list is replaced through setDatas.
 */
package com.dalvotix.freshdelivery.util.peng;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSelectedAdapter<T> extends RecyclerView.Adapter {

    List<T> datas;
    List<Boolean> checkStatus = new ArrayList<>();
    OnItemClickedListener onItemClickedListener;

    /**
     * This is a non-static inner class, so updateView can take the adapter's T; in Java that means
     * each holder instance must be created through an adapter instance.
     */
    public abstract class SelectViewHolder extends RecyclerView.ViewHolder {

        public Context context;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            context = itemView.getContext();
        }

        public abstract void updateView(T data);

        public abstract void setCheckStatus(boolean checked);

        public abstract View getClickedView();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast requires that onCreateViewHolder returns SelectViewHolder subclasses.
        final SelectViewHolder baseViewHolder = (SelectViewHolder) holder;
        baseViewHolder.updateView(datas.get(position));
        baseViewHolder.setCheckStatus(checkStatus.get(position));

        View clickedView = baseViewHolder.getClickedView();
        if (clickedView != null) {
            // Replaces any listener left from the row's earlier use and captures this bind's
            // position.
            clickedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickedListener != null) {
                        // The listener fires before the checked row changes.
                        onItemClickedListener.onClicked(position);
                    }

                    setCheckStatusAndNotify(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list, which is the state before setDatas, shows zero rows.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;

        checkStatus.clear();
        // Every flag starts false; checking row 0 is skipped for an empty list because
        // setItemChecked guards the size.
        for (int i = 0; i < this.datas.size(); i++) {
            checkStatus.add(i, false);
        }

        setItemChecked(0);
        notifyDataSetChanged();
    }

    public void setCheckStatusAndNotify(int position) {
        // Finds the last true flag, or 0 if none is true. Example: flags [true, false, false] and
        // a click on row 2 uncheck row 0, check row 2 and redraw both rows; clicking row 0 again
        // changes nothing.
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
        // An out-of-range position is silently ignored.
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
        void onClicked(int pos);
    }
}
