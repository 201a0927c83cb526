/*
 * Binds each points-history record to a row of item_integral_history, showing the action name, the
 * points value and the processing date. BaseRecyclerAdapter supplies the list and the holders. It
 * calls bindData for each row and getItemLayoutId for the layout to inflate.
 */
package com.dalvotix.freshdelivery.ui.adapter.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.usercenter.IntegralRunningBean;
import com.dalvotix.freshdelivery.util.TimeUtil;

import java.util.List;

public class IntegralHistoryAdapter extends BaseRecyclerAdapter<IntegralRunningBean> implements View.OnClickListener {

    public IntegralHistoryAdapter(Context mContext, List<IntegralRunningBean> listData) {
        super(mContext, listData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, IntegralRunningBean item) {
        // Views are fetched by id from the holder on each bind, so all three ids must exist in
        // item_integral_history.
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvNum = (TextView) holder.getView(R.id.tv_num);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);

        tvTitle.setText(item.getActionName());
        tvNum.setText(item.getPointValue());

        String dateStr = item.getProcessDatetime();
        // An empty or null date clears tvDate's text.
        if (!StringUtils.isEmpty(dateStr)) {
            // TimeUtil.formatDataString gets the input pattern, the output pattern and the raw
            // string. For example, a value in yyyyMMddhhmmss form is passed to be shown as
            // yyyy-MM-dd.
            String dateResult = TimeUtil.formatDataString("yyyyMMddhhmmss", "yyyy-MM-dd", dateStr);

            tvDate.setText(dateResult);
        } else {
            tvDate.setText("");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Returns the same layout for every view type, so all rows share one look.
        return R.layout.item_integral_history;
    }
}
