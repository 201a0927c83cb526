/*
 * Lazily loaded fragment that inflates fragment_usual_sale_product as its content. The first time
 * it becomes visible, it calls refreshData.
 */
package com.dalvotix.freshdelivery.ui.fragment.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.company.basesdk.ui.BaseLazyFragment;
import com.dalvotix.freshdelivery.R;

public class UsualSaleProductFragment extends BaseLazyFragment {


    public UsualSaleProductFragment() {
    }

    public static UsualSaleProductFragment getInstance() {
        return new UsualSaleProductFragment();
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usual_sale_product,container,false);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible,boolean isFirstVisible) {
        // & evaluates both flags, so only the first visible change reaches refreshData.
        if (isVisible & isFirstVisible) {
            refreshData();
        }
    }
    /**
     * Has an empty body, as do initData and initView below.
     */
    private void refreshData() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
