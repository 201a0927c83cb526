/*
 * Binds address search results to rows of item_address_search, showing a landmark name and its
 * road address. When setKeyWord has stored a keyword, the first occurrence of it in the name is
 * wrapped in a coloured font tag and rendered through Html.fromHtml. Otherwise the plain name set
 * beforehand stays in place.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import java.util.List;

/**
 * Description:    地址搜索结果适配器
 */
public class AddressSearchAdapter extends BaseRecyclerAdapter<AddressSearchBean> {

    //查询关键字
    private String keyWord;

    public AddressSearchAdapter(Context context, List<AddressSearchBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_address_search;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, AddressSearchBean item) {

        if (item != null) {

            QMUIRelativeLayout view = holder.getView(R.id.rlRoot);

            view.setChangeAlphaWhenPress(true);

            TextView tvLandmark = holder.getTextView(R.id.tvLandmark);

            TextView tvRoad = holder.getTextView(R.id.tvRoad);

            holder.getView(R.id.lineBottom);

            String name = AppTextUtil.emptyIfNull(item.getName());

            tvLandmark.setText(name);

            // The plain name set above remains when no keyword is set or when the name does not
            // contain it.
            if (!TextUtils.isEmpty(keyWord)) {

                if (!TextUtils.isEmpty(name) && name.contains(keyWord)) {

                    // Only the first match is highlighted: for name "Central Park" and keyword
                    // "Park", index is 8, so content becomes "Central " plus the font-wrapped
                    // "Park" plus an empty tail.
                    int index = name.indexOf(keyWord);

                    String content = name.substring(0, index) + "<font color='#EE4239'>" +
                            name.substring(index, index + keyWord.length()) + "</font>"
                            + name.substring(index + keyWord.length());

                    tvLandmark.setText(Html.fromHtml(content));
                }
            }

            tvRoad.setText(AppTextUtil.emptyIfNull(item.getAddress()));

        }
    }

    /**
     * Only stores the keyword; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
