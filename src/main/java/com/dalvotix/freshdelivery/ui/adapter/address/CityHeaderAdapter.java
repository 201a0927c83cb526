/*
 * Supplies one header block above the indexed city list, holding a grid of history cities and a
 * located-city text. Callers set the history list, located city and callback through the setters.
 * Each bind builds a fresh HistoryCityAdapter from the current values, so changes made after a
 * bind show only once the header is bound again. Tapping the located city or a history city ends
 * in the same CallBack with the chosen city name.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.widget.QGridView;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class CityHeaderAdapter extends IndexableHeaderAdapter {

    /**
     * Constant returned from getItemViewType as this header's view type.
     */
    private static final int TYPE = 1;
    private List<String> historyList;
    private String locationCity;
    private Context mContext;
    private CallBack mCallBack;

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    public void setLocationCityStr(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Receives the city name chosen from either the located-city text or a history button.
     */
    public interface CallBack {
        void onCallBack(String cityStr);
    }

    public CityHeaderAdapter(Context mContext, String index, String indexStr, List list) {
        super(index, indexStr, list);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_header, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
        MyViewHolder mHolder = (MyViewHolder) holder;

        HistoryCityAdapter mAdapter = new HistoryCityAdapter(mContext, historyList, locationCity, mCallBack);
        mHolder.gvHistory.setAdapter(mAdapter);
        mHolder.tvLocation.setText(AppTextUtil.emptyIfNull(locationCity));
        // An empty located city leaves the text unclickable. The listener checks again because it
        // reads the field at tap time, which may differ from the value seen at bind time.
        mHolder.tvLocation.setClickable(!TextUtils.isEmpty(locationCity));
        mHolder.tvLocation.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(locationCity)) {
                if (mCallBack != null) {
                    mCallBack.onCallBack(locationCity);
                }
            }
        });
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        GridView gvHistory;

        TextView tvLocation;

        public MyViewHolder(View itemView) {
            super(itemView);
            gvHistory = ((QGridView) itemView.findViewById(R.id.gvHistory));
            tvLocation = ((TextView) itemView.findViewById(R.id.tvLocation));
        }
    }
}
