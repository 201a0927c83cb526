/*
 * Fills the grid of recently used cities: each city becomes a rounded button with a 1dp stroke.
 * The button gets an accent stroke and text colour when its city equals the located city, and
 * neutral colours otherwise. Views are recycled through a ViewHolder kept in the convertView's
 * tag. Tapping a button passes its city name to the CallBack shared with CityHeaderAdapter.
 */
package com.dalvotix.freshdelivery.ui.adapter.address;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvotix.freshdelivery.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryCityAdapter extends BaseAdapter {

    Context mContext;
    List<String> mList;

    private LayoutInflater mInflater;

    private String locationCity;//已定位的城市

    private CityHeaderAdapter.CallBack mCallBack;

    public HistoryCityAdapter(Context mContext, List<String> data, String locationCity, CityHeaderAdapter.CallBack callBack) {
        this.mContext = mContext;
        // A null list is replaced with an empty one, so getCount returns 0 and the grid shows no
        // buttons.
        this.mList = data == null ? new ArrayList<>() : data;
        mInflater = LayoutInflater.from(mContext);
        this.locationCity = locationCity;
        mCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position, since the list holds plain strings with no id of
        // their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated and given a holder only when no recycled view is offered; otherwise
        // the holder stored in its tag is reused, so findViewById does not run on every call.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_city_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.btnHistory.setChangeAlphaWhenPress(true);

        String city = mList.get(position);

        // Both branches set stroke and text colour, so a recycled button never keeps the colours
        // of its previous city.
        QMUIRoundButtonDrawable bgDrawable = (QMUIRoundButtonDrawable) holder.btnHistory.getBackground();

        //如果是已定位城市，按钮变红色
        if (city.equals(locationCity)) {
            bgDrawable.setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(Color.parseColor("#FF3914")));
            holder.btnHistory.setTextColor(Color.parseColor("#FF3914"));
        } else {
            bgDrawable.setStrokeData(QMUIDisplayHelper.dp2px(mContext, 1), ColorStateList.valueOf(Color.parseColor("#DDDDDD")));
            holder.btnHistory.setTextColor(Color.parseColor("#333333"));
        }

        holder.btnHistory.setBackgroundDrawable(bgDrawable);
        holder.btnHistory.setText(city);
        // The listener captures this position's city, so each bind replaces a recycled button's
        // listener with one for its current city.
        holder.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onCallBack(city);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {

        private QMUIRoundButton btnHistory;

        public ViewHolder(View view) {
            btnHistory = (QMUIRoundButton) view.findViewById(R.id.btnCityHistory);
        }
    }
}
