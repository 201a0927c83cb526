/*
 * Renders the left-hand first-level category list of the home page on top of BaseCheckedAdapter.
 * The holder fills in the name, reports the name view as the click target and restyles the row for
 * the checked or unchecked state. A checked row shows bold #FF3914 text on the white background
 * color, shows the indicator and both edge blocks, and hides its right line. An unchecked row
 * reverses this on the fafafa color.
 */
package com.dalvotix.freshdelivery.ui.adapter.firstcategory;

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

/**
 * 首页-商品分类-左侧
 *
 */

public class FirstCategoryAdapter830 extends BaseCheckedAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder并加载布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category_left, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //每个item和数据之间的绑定
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;

        //如果条目在第一行,不显示顶部线条
        if (position == 0){
            // For the first row, this overrides any top-block visibility set during the base
            // binding.
            viewHolder.topLine.setVisibility(View.GONE);
        }

        //如果条目在最后一行,不显示底部线条
        if (position == datas.size() - 1){
            // Likewise, the last row, at index datas.size() - 1, loses its bottom block; a
            // one-item list hides both blocks.
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

    }

    class ViewHolder extends BaseViewHolder {
        TextView name;
        ImageView indicator, topLine, bottomLine, rightLine;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.first_category_name);

            //左侧红色块
            indicator = (ImageView) itemView.findViewById(R.id.indicator);

            //上面的白色块
            topLine = (ImageView) itemView.findViewById(R.id.top_line);

            //下面的白色块
            bottomLine = (ImageView) itemView.findViewById(R.id.bottom_line);

            //右侧灰色线
            rightLine = (ImageView) itemView.findViewById(R.id.right_line);

        }

        @Override
        public void updateView(String text) {
            name.setText(text);
        }

        @Override
        public View getClickedView() {
            // The name view is the one handed to the base class as the click target.
            return name;
        }

        @Override
        public void setCheckStatus(boolean checkStatus) {
            if (checkStatus) {
                name.setTextColor(Color.parseColor("#FF3914"));
                name.setBackgroundColor(context.getResources().getColor(R.color.textWhiteBgColor));
                name.setTypeface(Typeface.DEFAULT_BOLD);
                indicator.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.GONE);

            } else {
                name.setTextColor(Color.parseColor("#999999"));
                name.setBackgroundColor(context.getResources().getColor(R.color.colorfafafa));
                name.setTypeface(Typeface.DEFAULT);
                // INVISIBLE rather than GONE keeps the indicator's space, so the row keeps the
                // same layout width in both states.
                indicator.setVisibility(View.INVISIBLE);
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.VISIBLE);

            }
        }
    }

}
