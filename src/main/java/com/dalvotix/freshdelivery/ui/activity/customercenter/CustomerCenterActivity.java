/*
 * Plain screen that inflates the customer-center layout and sets its title. actionStart is the
 * static entry point other screens call to open it.
 */
package com.dalvotix.freshdelivery.ui.activity.customercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;

public class CustomerCenterActivity extends BaseAppActivity {
    @Override
    protected View getContentView(Bundle savedInstanceState) {
        // Inflated with a null parent. The base activity decides where the returned view is
        // placed.
        return LayoutInflater.from(this).inflate(R.layout.activity_customer_center, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar();
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initTopBar() {
        mTopBar.setTitle("客服中心");
    }

    /**
     * Starts the activity with an explicit intent and no extras, since this screen reads nothing
     * from its intent.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, CustomerCenterActivity.class));
    }
}
