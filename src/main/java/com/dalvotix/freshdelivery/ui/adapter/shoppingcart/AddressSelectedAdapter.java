/*
 * Lists receive addresses so that one can be picked with a checkbox, and each row also has its own
 * edit button. Selection handling comes from BaseSelectedAdapter, whose binding runs first on
 * every bind. This class adds row inflation, the edit-button callback and the holder. The holder
 * fills the address texts, reports the checkbox through getClickedView and sets its state in
 * setCheckStatus. A caller registers an OnAddressEditClickedListener to learn which position's
 * edit button was tapped.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.util.peng.BaseSelectedAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

public class AddressSelectedAdapter extends BaseSelectedAdapter<ReceiveAddressResponse> {
    /**
     * Null until setOnAddressEditClickedListener is called; edit taps are ignored while it is
     * null.
     */
    OnAddressEditClickedListener addressEditClickedListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent,
        // while RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_select, parent, false);
        return new AddressViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs first; this override only adds the edit-button listener on
        // top of it.
        super.onBindViewHolder(holder,position);
        AddressViewholder item = (AddressViewholder) holder;
        // A new listener replaces the previous one each time the holder is rebound, so the
        // position it reports is the one captured at this bind.
        item.address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addressEditClickedListener!=null){
                    addressEditClickedListener.onClicked(position);
                }
            }
        });
    }

    public void setOnAddressEditClickedListener(OnAddressEditClickedListener addressEditClickedListener){
        this.addressEditClickedListener = addressEditClickedListener;
    }
    /**
     * Receives the adapter position of the row whose edit button was tapped.
     */
    public interface OnAddressEditClickedListener{
        void onClicked(int position);
    }
    /**
     * Its annotated fields are filled by ButterKnife.bind, which runs the matching _ViewBinding
     * constructor for this holder.
     */
    class AddressViewholder extends SelectViewHolder {
        @BindView(R.id.address_check)
        CheckBox address_checkbox;
        @BindView(R.id.address)
        TextView address;
        @BindView(R.id.username_phonenumber)
        TextView username_phonenumber;
        @BindView(R.id.market_address)
        TextView market_address;
        @BindView(R.id.address_edit)
        QMUIAlphaImageButton address_edit;
        public AddressViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }


        @Override
        public void updateView(ReceiveAddressResponse address) {
                this.address.setText(address.getAddressName());
                username_phonenumber.setText(address.getReceiveName()+"  "+
                        PengUtils.getPhoneNumnerShow(address.getReceiveMobile()));
                market_address.setText("");
        }



        @Override
        public View getClickedView() {
            return address_checkbox;
        }

        @Override
        public void setCheckStatus(boolean check) {
            if(check){
                address_checkbox.setChecked(true);
            }else{
                address_checkbox.setChecked(false);
            }
        }
    }
}
