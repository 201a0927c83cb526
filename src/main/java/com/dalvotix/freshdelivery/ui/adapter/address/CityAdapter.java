/*
 * Supplies the views for an indexed city list built on the indexablerv library. Title rows show an
 * index heading from item_city_index, and content rows show a city name from item_city_body. Each
 * view holder looks up its views once when it is created. The bind methods cast the holder back to
 * its matching type, so a title holder must only reach onBindTitleViewHolder and a content holder
 * only onBindContentViewHolder.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.CityBean;
import com.dalvotix.freshdelivery.util.AppTextUtil;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityBean> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the row takes the parent's layout params but is added to the
        // list by the RecyclerView itself.
        View view = mInflater.inflate(R.layout.item_city_index, parent, false);
        return new InDexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_body, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((InDexViewHolder) holder).tvIndex.setText(AppTextUtil.emptyIfNull(indexTitle));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        // Pressed-state alpha is switched on at each bind, so recycled rows keep the press effect.
        contentViewHolder.rlCity.setChangeAlphaWhenPress(true);

        contentViewHolder.tvCity.setText(AppTextUtil.emptyIfNull(entity.getName()));
    }

    private class InDexViewHolder extends RecyclerView.ViewHolder {

        TextView tvIndex;

        public InDexViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView tvCity;

        QMUIRelativeLayout rlCity;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvCity = ((TextView) itemView.findViewById(R.id.tvCity));

            rlCity = (QMUIRelativeLayout) itemView.findViewById(R.id.rlCity);
        }
    }

}
