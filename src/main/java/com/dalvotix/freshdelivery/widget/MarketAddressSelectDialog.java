/*
 * A bottom dialog for picking a store from the shopping cart's shop list. Tapping a row passes
 * that shop to the caller's listener and closes the dialog. The highlighted row comes from
 * selectedIndex when the views are built. When data arrives after that, it comes from the first
 * shop flagged as selected.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.MarketAddressAdapter;
import com.dalvotix.freshdelivery.util.peng.BaseBottomDialog;
import com.dalvotix.freshdelivery.util.peng.BaseSelectedAdapter;

import java.util.List;

public class MarketAddressSelectDialog extends BaseBottomDialog {

    List<ShoppingCartResponse.ShopsBean> datas;
    MarketAddressAdapter adapter;
    /**
     * Applied by initViews. It defaults to the first row.
     */
    int selectedIndex=0;
    public interface OnItemClickedListener{
        void onClicked(ShoppingCartResponse.ShopsBean shopBeans);
    }
    OnItemClickedListener itemClickedListener;
    public MarketAddressSelectDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void initViews() {
        title.setText("选择门店");
        adapter = new MarketAddressAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(datas);
        adapter.setCheckStatusAndNotify(selectedIndex);
        adapter.setOnItemClickedListener(new BaseSelectedAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int getPosition) {
                if (itemClickedListener!=null) {
                    // Looks the shop up in this dialog's list, so the position must index the same
                    // list the adapter shows.
                    itemClickedListener.onClicked(datas.get(getPosition));
                }
                // Dismisses after every tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setDatas(List<ShoppingCartResponse.ShopsBean> datas) {
        this.datas = datas;
        if (adapter!=null) {
            adapter.setDatas(datas);
            // Only runs once the adapter exists. Before that, initViews uses selectedIndex
            // instead, and the per-shop selected flags are not read.
            setSelectedIndex();
        }
    }
    /**
     * Highlights the first shop whose flag is set and leaves the field selectedIndex unchanged. If
     * no shop is flagged, the previous highlight stays.
     */
    private void  setSelectedIndex() {
        for (int i=0;i<datas.size();i++) {
            if (datas.get(i).isIsSelected()) {
                if (adapter!=null) {
                    adapter.setCheckStatusAndNotify(i);
                }
                break;
            }
        }
    }
    /**
     * Stores the index for initViews, and also applies it at once if the adapter already exists.
     */
    public void setSelectedIndex(int index) {
         selectedIndex=index;
        if (adapter!=null) {
            adapter.setCheckStatusAndNotify(selectedIndex);
        }
    }
    public void setItemClickedListener(OnItemClickedListener itemClickedListener) {
        this.itemClickedListener = itemClickedListener;
    }
}
