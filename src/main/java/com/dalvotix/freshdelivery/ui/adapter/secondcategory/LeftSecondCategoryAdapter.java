/*
 * Supplies the rows of the left category column as a BaseCheckedAdapter subclass, inflated from
 * item_second_category_left. Each ViewHolder sets the name text, uses the name as its click
 * target, and restyles the whole row when its checked state changes.
 */
package com.dalvotix.freshdelivery.ui.adapter.secondcategory;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;

public class LeftSecondCategoryAdapter extends BaseCheckedAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category_left, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        TextView name;
        ImageView indicator;

        public ViewHolder(@NonNull View view) {
            super(view);
            // The view ids are resolved once per holder, so rebinding only touches text and
            // styling.
            name = view.findViewById(R.id.first_category_name);
            indicator = view.findViewById(R.id.indicator);
        }

        @Override
        public void updateView(String text) {
            name.setText(text);
        }

        @Override
        public View getClickedView() {
            return name;
        }

        /**
         * Each branch sets all four properties: text color, background color, typeface and
         * indicator visibility. A recycled row that was checked is therefore fully reset when it
         * is bound as unchecked, and the reverse also holds.
         */
        @Override
        public void setCheckStatus(boolean check) {
            if (check) {
                name.setTextColor(Color.parseColor("#333333"));
                name.setBackgroundColor(context.getResources().getColor(R.color.textWhiteBgColor));
                name.setTypeface(Typeface.DEFAULT_BOLD);
                indicator.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(Color.parseColor("#999999"));
                name.setBackgroundColor(context.getResources().getColor(R.color.colorfafafa));
                name.setTypeface(Typeface.DEFAULT);
                // INVISIBLE keeps the indicator's space, so checking or unchecking a row does not
                // shift the name text sideways.
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }
}
