/*
 * Shows the user's orders as four non-swipeable pages picked through a tab strip, opening on the
 * tab named by the launching intent. initView fills the page map and attaches the adapter and tab
 * segment to the pager. initData then jumps to the requested page, so it needs the adapter to be
 * set already. The activity can also send the user to the home screen's category page, and it
 * passes tagged payment events on to PayUtils.
 */
package com.dalvotix.freshdelivery.ui.activity.orderlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.AllOrderFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.UnpaidFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.WaitEvaluateFragment;
import com.dalvotix.freshdelivery.ui.fragment.orderlist.WaitReceivingFragment;
import com.dalvotix.freshdelivery.util.PayUtils;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class OrderListActivity extends BaseAppActivity {
    @BindView(R.id.topTabSegment)
    QMUITabSegment mTabSegment;
    @BindView(R.id.view_pager)
    QMUIViewPager viewPager;

    /**
     * Titles are added as tabs in this order, so title i must match the fragment stored under key
     * i in mPages.
     */
    private String[] tabsTitle = new String[]{"全部", "待支付", "待收货", "待评价"};//tab title
    /**
     * Maps page positions 0 to 3 to their fragments; the adapter reads both its page count and its
     * pages from this map.
     */
    private HashMap<Integer, Fragment> mPages;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_order_list, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        this.initTopBar();
        this.initTabAndPager();
    }

    private void initTabAndPager() {
        // The map is filled before setAdapter below because getCount and getItem read it as soon
        // as the pager asks for pages.
        mPages = new HashMap<>(4);
        mPages.put(0, AllOrderFragment.getInstance());
        mPages.put(1, UnpaidFragment.getInstance());
        mPages.put(2, WaitReceivingFragment.getInstance());
        mPages.put(3, WaitEvaluateFragment.getInstance());

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        // With swiping off, pages change only through the tabs or setCurrentItem.
        viewPager.setSwipeable(false);
        // With four pages, a limit of 3 already covers every other page, so 4 keeps all fragments
        // alive and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        for (int i = 0; i < tabsTitle.length; i++) {
            mTabSegment.addTab(new QMUITabSegment.Tab(tabsTitle[i]));
        }


        mTabSegment.setDefaultNormalColor(Color.parseColor("#4D4D4D"));
        mTabSegment.setDefaultSelectedColor(Color.parseColor("#FF3914"));
        mTabSegment.setTabTextSize(QMUIDisplayHelper.sp2px(this, 14));
        mTabSegment.setHasIndicator(true);
        mTabSegment.setIndicatorWidthAdjustContent(true);
        mTabSegment.setIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.tabsegment_indicator));

        //与ViewPager绑定
        mTabSegment.setupWithViewPager(viewPager, false, false);
        // The false arguments in the binding above keep the tabs added here instead of taking
        // titles from the adapter, which overrides no page titles; fixed mode makes the tabs share
        // the strip's width instead of scrolling.
        mTabSegment.setMode(QMUITabSegment.MODE_FIXED);
        mTabSegment.setOnTabClickListener(new QMUITabSegment.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
            }
        });
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
            }

            @Override
            public void onTabUnselected(int index) {
            }

            @Override
            public void onTabReselected(int index) {
            }

            @Override
            public void onDoubleTap(int index) {
            }
        });
    }

    private void initTopBar() {
        // mTopBar and mTopBarSeparator are inherited from BaseAppActivity.
        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("我的订单");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0, the first tab; for example, an extra of 2 opens the third tab, and
        // ViewPager clamps values outside 0 to 3 to the nearest page.
        int orderPosition = getIntent().getIntExtra("order_position", 0);
        // 切换到传入位置的订单tab
        viewPager.setCurrentItem(orderPosition, false);
    }

    @Override
    protected int getPrimaryColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.pl_white;
    }

    /**
     * Non-static inner class so it can read the enclosing activity's mPages.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is stored for the position
            // yet; a position without a key yields null from the map.
            return mPages.get(position);
        }

        @Override
        public int getCount() {
            // Always 4 here, one page per tab title.
            return mPages.size();
        }
    }

    public void goShopping() {
        // The event carries the category page id under the switch tag, and HomeActivity is started
        // afterwards.
        EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_CATEGORY), "tag_switch_fragment");
        this.startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * Receives events posted under the payment-success tag, but only while this activity is
     * registered with the EventBus; the event object is ignored.
     */
    @Subscriber(tag = "tag_payment_succeed")
    public void paySucceed(Object o) {
        PayUtils.paySucceed(1);
    }

    /**
     * Same as paySucceed, but for events posted under the payment-cancel tag.
     */
    @Subscriber(tag = "tag_payment_cancel")
    public void payCancel(Object o) {
        PayUtils.payCancel(1);
    }
}
