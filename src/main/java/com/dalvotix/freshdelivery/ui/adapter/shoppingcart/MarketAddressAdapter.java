/*
 * Shows shops to choose a market from. Each row has a logo, the shop name, and either the delivery
 * address or an out-of-range notice, plus a mark that is visible only while the row is checked.
 * Row data and check state reach the holder through its overrides of BaseSelectedAdapter's holder
 * hooks, so this class only supplies the layout and the drawing of each row.
 */
package com.dalvotix.freshdelivery.ui.adapter.shoppingcart;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.shoppingcart.ShoppingCartResponse;
import com.dalvotix.freshdelivery.util.peng.BaseSelectedAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

public class MarketAddressAdapter extends BaseSelectedAdapter<ShoppingCartResponse.ShopsBean> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // and RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_market_address_select, parent, false);
        return new MarketViewholder(itemView);
    }

    class MarketViewholder extends BaseSelectedAdapter<ShoppingCartResponse.ShopsBean>.SelectViewHolder {

        @BindView(R.id.distance_to_custom)
        TextView distance_to_custom;

        @BindView(R.id.market_address)
        TextView market_address;

        @BindView(R.id.market_pic)
        ImageView market_pic;

        @BindView(R.id.selected)
        ImageView selected;

        public MarketViewholder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void updateView(ShoppingCartResponse.ShopsBean shopsBean) {
            PengUtils.simpleLoadImage(context, shopsBean.getShopLogo(), market_pic);
            market_address.setText(shopsBean.getShopName());
            // A shop that does not deliver shows a fixed Chinese notice meaning "not in the
            // delivery range" instead of its address.
            if (shopsBean.isIsDelivery()) {
                distance_to_custom.setText(shopsBean.getAddrDetail());
            } else {
                distance_to_custom.setText("不在配送范围内");
            }
        }

        @Override
        public View getClickedView() {
            return itemView;
        }

        @Override
        public void setCheckStatus(boolean status) {
            if (status) {
                selected.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE removes the mark from layout, so its space is not
                // kept when the row is unchecked.
                selected.setVisibility(View.GONE);
            }
        }
    }
}
