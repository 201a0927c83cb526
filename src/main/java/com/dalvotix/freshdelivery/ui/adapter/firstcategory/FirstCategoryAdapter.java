/*
 * Shows first-level categories as a RecyclerView grid of names and reports which position was
 * tapped. The caller supplies the list through setDatas, which redraws every row, and a listener
 * through setOnPicClickedListener. Taps do nothing until a listener is set.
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
 * 首页-商品分类-一级类目宫格
 */
public class FirstCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Null until setDatas is called. getItemCount reports 0 in that case, so binding never reads a
     * null list.
     */
    List<CategoryResponse> datas;
    OnPicClickedListener onPicClickedListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_category, parent, false);
        // An empty anonymous holder is enough because onBindViewHolder looks up the name view on
        // itemView each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.first_category_name)).setText(datas.get(position).getCategoryName());
        holder.itemView.setOnClickListener(v -> {
            if (onPicClickedListener != null) {
                // Only the position is passed, so the listener must look up the category in the
                // same list it gave to setDatas.
                onPicClickedListener.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public void setDatas(List<CategoryResponse> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnPicClickedListener(OnPicClickedListener onPicClickedListener) {
        this.onPicClickedListener = onPicClickedListener;
    }

    public interface OnPicClickedListener {
        void onClicked(int position);
    }
}
