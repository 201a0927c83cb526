/*
 * Supplies the tag views for a FlowLayout of hot search terms, inflating one rounded button per
 * GoodsSearchHistoryBean from the same item layout as the history list.
 */
package com.dalvotix.freshdelivery.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.goodssearch.GoodsSearchHistoryBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchGoodsHotAdapter extends TagAdapter<GoodsSearchHistoryBean> {
    private Context mContext;

    public SearchGoodsHotAdapter(Context context, List<GoodsSearchHistoryBean> dataList) {
        super(dataList);
        mContext = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, GoodsSearchHistoryBean item) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_search_history, parent, false);
        QMUIRoundButton tvHistory = (QMUIRoundButton) convertView.findViewById(R.id.btnHistory);
        // A null bean still returns a view, so its position keeps a slot. That button gets no text
        // or tag from data, and it is neither set clickable nor given press feedback.
        if (item != null) {
            tvHistory.setText(AppTextUtil.emptyIfNull(item.getText()));
            // The tag carries getText unchanged, while the visible text passes through
            // AppTextUtil.emptyIfNull.
            tvHistory.setTag(item.getText());
            tvHistory.setChangeAlphaWhenPress(true);
            tvHistory.setClickable(true);
        }
        return convertView;
    }
}
