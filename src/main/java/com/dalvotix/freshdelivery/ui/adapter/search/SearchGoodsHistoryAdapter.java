/*
 * Supplies the tag views for a FlowLayout of search history strings, inflating a fresh rounded
 * button for each entry with no view reuse.
 */
package com.dalvotix.freshdelivery.ui.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchGoodsHistoryAdapter extends TagAdapter<String> {
    private Context mContext;

    public SearchGoodsHistoryAdapter(Context context, List<String> dataList) {
        super(dataList);
        mContext = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, String text) {
        // Passing parent with attachToRoot false gives the view the parent's layout params and
        // leaves the FlowLayout to add it.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_search_history, parent, false);
        QMUIRoundButton tvHistory = (QMUIRoundButton) convertView.findViewById(R.id.btnHistory);
        tvHistory.setText(AppTextUtil.emptyIfNull(text));
        // The tag holds the raw string, while the visible text goes through
        // AppTextUtil.emptyIfNull.
        tvHistory.setTag(text);
        tvHistory.setChangeAlphaWhenPress(true);
        tvHistory.setClickable(true);

        return convertView;
    }
}
