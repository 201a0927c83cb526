/*
 * Supplies the rows of a first-level dropdown list as a BaseCheckedAdapter subclass. Each row is
 * inflated from item_first_category_down_list and wrapped in FirstViewHolder, which fills the name
 * text, offers the name as the clickable view, and shows or removes the indicator image for the
 * checked state.
 */
package com.dalvotix.freshdelivery.ui.adapter.secondcategory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;

public class FirstDownListAdapter extends BaseCheckedAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_category_down_list, parent, false);
        return new FirstViewHolder(view);
    }

    /**
     * Implements the BaseViewHolder hooks against the two views, which are looked up once in the
     * constructor and reused on every rebind.
     */
    class FirstViewHolder extends BaseViewHolder {
        TextView name;
        ImageView indicator;

        public FirstViewHolder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.first_down_name);
            indicator = view.findViewById(R.id.first_down_indicator);
        }

        @Override
        public void updateView(String text) {
            name.setText(text);
        }

        @Override
        public View getClickedView() {
            return name;
        }

        @Override
        public void setCheckStatus(boolean check) {
            if (check) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an unchecked row reserves no space for the
                // indicator.
                indicator.setVisibility(View.GONE);
            }
        }
    }
}
