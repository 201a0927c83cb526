/*
 * Bottom-sheet dialog that lists receive addresses for the user to pick, edit or add to. The
 * caller may pass the list and the default checked index before the views exist; they are cached
 * in fields, and initViews builds the adapter from them. Picking a row, pressing a row's edit
 * button or pressing the add-address button each call their own listener, if one is set, and then
 * close the dialog.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.ui.adapter.shoppingcart.AddressSelectedAdapter;
import com.dalvotix.freshdelivery.util.peng.BaseBottomDialog;
import com.dalvotix.freshdelivery.util.peng.BaseSelectedAdapter;

import java.util.List;

public class AddressSelectDialog extends BaseBottomDialog implements View.OnClickListener {
    AddressSelectedAdapter adapter;
    /**
     * Index into datas of the row shown as checked; it is cached so setDefaultChecked works before
     * initViews has run.
     */
    int checkedIndex = 0;
    OnEditBtClickedListener editBtClickedListener;
    OnAddressBtClickedListener addressBtClickedListener;
    OnCheckClickedListener checkClickedListener;
    /**
     * The list the rows and click positions refer to; it must be set before a row is clicked,
     * because the click handlers index it directly.
     */
    List<ReceiveAddressResponse> datas;
    public AddressSelectDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * title, addAdress and recyclerView come from BaseBottomDialog. The add-address button is made
     * visible only here, and this dialog handles its clicks.
     */
    @Override
    public void initViews() {
        title.setText("选择地址");

        addAdress.setVisibility(View.VISIBLE);
        addAdress.setOnClickListener(this);

        adapter = new AddressSelectedAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setDatas(datas);
        // The checked state is applied after the list is loaded, so the index refers to the rows
        // just set.
        adapter.setCheckStatusAndNotify(checkedIndex);
        adapter.setOnItemClickedListener(new BaseSelectedAdapter.OnItemClickedListener() {
            @Override
            public void onClicked(int position) {
                // The adapter position is used directly as an index into datas, so both must hold
                // the same list.
                ReceiveAddressResponse response = datas.get(position);
                if (checkClickedListener != null)checkClickedListener.onClicked(response);
                // The dialog closes after every row pick, even when no listener is set.
                dismiss();
            }
        });

        adapter.setOnAddressEditClickedListener(new AddressSelectedAdapter.OnAddressEditClickedListener() {
            @Override
            public void onClicked(int position) {
                ReceiveAddressResponse response = datas.get(position);
                if (editBtClickedListener != null)editBtClickedListener.onClicked(response);
                dismiss();
            }
        });
    }

    public void setCheckClickedListener(OnCheckClickedListener checkClickedListener) {
        this.checkClickedListener = checkClickedListener;
    }

    public void setEditBtClickedListener(OnEditBtClickedListener editBtClickedListener) {
        this.editBtClickedListener = editBtClickedListener;
    }

    public void setAddressBtClickedListener(OnAddressBtClickedListener addressBtClickedListener) {
        this.addressBtClickedListener = addressBtClickedListener;
    }

    /**
     * Until initViews has created the adapter, the list is only stored; initViews then passes it
     * on.
     */
    public void setDatas(List<ReceiveAddressResponse> datas) {
        this.datas = datas;
        if (adapter != null)adapter.setDatas(datas);
    }

    /**
     * As with setDatas, the index is applied at once only when the adapter already exists.
     */
    public void setDefaultChecked(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        if (adapter != null)adapter.setCheckStatusAndNotify(checkedIndex);
    }

    @Override
    public void onClick(View view) {
        // Only the add-address button is registered with this listener, so other ids fall through
        // doing nothing.
        switch (view.getId()){
            case R.id.add_address:
                if (addressBtClickedListener != null)addressBtClickedListener.onClicked();
                dismiss();
                break;
        }
    }

    public interface OnCheckClickedListener{
        void onClicked(ReceiveAddressResponse receiveAddressResponse);
    }
    public interface OnEditBtClickedListener{
        void onClicked(ReceiveAddressResponse receiveAddressResponse);
    }
    public interface OnAddressBtClickedListener{
        void onClicked();
    }
}
