/*
 * Hosts a React Native screen inside a native fragment, with a search button. When the view is
 * created, a ReactRootView is added to the layout's container and started with the module name
 * RNFound, using the React instance manager of the hosting HomeActivity. When the view is
 * destroyed, the React app is unmounted before the base class tears the view down. A tap on the
 * search icon opens GoodsSearchActivity.
 */
package com.dalvotix.freshdelivery.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.company.basesdk.ui.BaseLazyFragment;
import com.facebook.react.ReactRootView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.search.GoodsSearchActivity;
import com.dalvotix.freshdelivery.util.AppUtil;

public class FindFragment extends BaseLazyFragment {

    public static FindFragment getInstance() {
        return new FindFragment();
    }

    private HomeActivity homeActivity;

    private ReactRootView mReactRootView;

    @Override
    public void onFragmentVisibleChange(boolean isVisible, boolean isFirstVisible) {

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        FrameLayout mFrameLayout = (FrameLayout) view.findViewById(R.id.flRNContainer);
        // The cast requires the fragment to be attached to a HomeActivity, which supplies the
        // React instance manager.
        homeActivity = (HomeActivity) getActivity();
        mReactRootView = new ReactRootView(homeActivity);
        mReactRootView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mFrameLayout.addView(mReactRootView);
        mReactRootView.startReactApplication(homeActivity.getReactInstanceManager(), "RNFound", null);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unmounts before super.onDestroyView and nulls the field, so a later getContentView
        // starts a fresh root view.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.ivSearch})
    public void onClicks(View view) {
        // When AppUtil.isFastClick() returns true the handler ends, so a flagged tap opens
        // nothing.
        if (AppUtil.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.ivSearch) {
            Intent intent = new Intent(mContext, GoodsSearchActivity.class);
            mContext.startActivity(intent);
        }
    }
}
