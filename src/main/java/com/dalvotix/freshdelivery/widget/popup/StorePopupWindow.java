/*
 * Popup listing stores by logo, name and distance, marking the one whose code equals
 * selectStoreCode. create runs convertView, which wires up the list, the store-count label and a
 * tap on the root layout that closes the popup. Tapping a store reports its position, code and
 * logo URL to the OnItemClick listener and then closes the popup.
 */
package com.dalvotix.freshdelivery.widget.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.company.basesdk.utils.ImageUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.home.StoreInfoBean;

import java.util.ArrayList;
import java.util.List;

/***
 * @description:商家选择弹窗
 */
public class StorePopupWindow extends BasePopupWindow {

    private StoreAdapter mAdapter;
    private String selectStoreCode;
    List<StoreInfoBean> storeList;
     RecyclerView recycleview;
    TextView storeCount;
    private OnItemClick onItemClick;
    private LinearLayout rootlayout;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public StorePopupWindow(Context context, List<StoreInfoBean> storeList, String selectStoreCode) {
        super(context);
        // A null list becomes an empty one, so the adapter always gets a list and the count label
        // reads 0.
        this.storeList = storeList == null ? new ArrayList<>() : storeList;
        this.selectStoreCode = selectStoreCode;
    }

    @Override
    protected void convertView(DialogViewHolder viewHolder, BasePopupWindow mPopWindow) {
        rootlayout = viewHolder.getViewById(R.id.rootlayout);
        storeCount = viewHolder.getViewById(R.id.store_count);
        recycleview = viewHolder.getViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        mAdapter = new StoreAdapter(mContext, storeList);
        recycleview.setAdapter(mAdapter);
        // Without an OnItemClick listener, a store tap neither reports nor closes; the popup then
        // closes only through the rootlayout tap or a dismiss call.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onItemClick != null){
                    // position indexes storeList, the same list the adapter was given.
                    onItemClick.onItemClick(position, storeList.get(position).getCode(), storeList.get(position).getLogoUrl());
                    dismiss();
                }
            }
        });
        // A tap handled by rootlayout closes the popup.
        rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StorePopupWindow.this.dismiss();
            }
        });
        // The count is fixed when the popup is created; for three stores the label reads 3个商家可选.
        storeCount.setText(storeList.size() + "个商家可选");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_popup_window;
    }


    class StoreAdapter extends BaseRecyclerAdapter<StoreInfoBean> {

        public StoreAdapter(Context mContext, List<StoreInfoBean> datas) {
            super(mContext, datas);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, StoreInfoBean model) {
            ImageView marketPic = holder.getImageView(R.id.market_pic);
            TextView marketAddress = holder.getTextView(R.id.market_address);
            TextView distanceToCustom = holder.getTextView(R.id.distance_to_custom);
            ImageView selectedIcon = holder.getImageView(R.id.selected);
            ImageUtil.loadImage(mContext, model.getLogoUrl(), marketPic);
            marketAddress.setText(model.getName());
            // The distance is truncated to whole metres, so 850.9 shows as 850; the 60-minute
            // wording is fixed text.
            distanceToCustom.setText("距您" + (int) model.getDistance() + "米，支持60分钟送达");
            // A null selectStoreCode marks no row; INVISIBLE keeps the icon's space, so unmarked
            // rows keep the same layout.
            if (selectStoreCode != null && selectStoreCode.equals(model.getCode())) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.store_popup_window_item;
        }


    }

    /**
     * Receives the tapped position together with that store's code and logo URL.
     */
    public interface OnItemClick {
        void onItemClick(int position, String code, String logoUrl);
    }

}
