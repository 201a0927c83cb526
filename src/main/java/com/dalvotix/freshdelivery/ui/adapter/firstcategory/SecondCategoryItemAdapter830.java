/*
 * Shows second-level categories as a grid of names and reports taps by position. setDatas swaps in
 * a new list and redraws all rows. setOnItemClickedListener sets the single receiver of taps, and
 * taps made before it is set do nothing.
 */
package com.dalvotix.freshdelivery.ui.adapter.firstcategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.category.CategoryResponse;

import java.util.List;

/**
 * 首页-商品分类-右侧二级类目宫格
 */
public class SecondCategoryItemAdapter830 extends RecyclerView.Adapter {

    /**
     * The list is kept by reference, not copied. If the caller changes it in place, the rows only
     * show the change after another setDatas call.
     */
    List<CategoryResponse> datas;
    OnItemClickedListener onItemClickedListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category_item_830, parent, false);
        // The holder carries no fields; each bind finds the name TextView again through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.second_category_name)).setText(datas.get(position).getCategoryName());
        // The click listener is replaced on every bind, so a recycled row reports the position it
        // was most recently bound to.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickedListener != null) {
                onItemClickedListener.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before setDatas or after setDatas(null), which keeps the grid empty instead of
        // failing.
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<CategoryResponse> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public interface OnItemClickedListener {
        void onClicked(int position);
    }
}
