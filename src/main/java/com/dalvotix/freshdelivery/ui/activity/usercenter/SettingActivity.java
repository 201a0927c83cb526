/*
 * Shows a settings screen that inflates its layout and sets the top-bar title, with no views bound
 * and no data loaded.
 */
package com.dalvotix.freshdelivery.ui.activity.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;

/**
 * 描述：    设置界面
 */

public class SettingActivity extends BaseAppActivity {

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        // The title is set from initData because initView is left empty.
        initTopBar();

    }

    private void initTopBar() {
        mTopBar.setTitle("设置");

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }
}
