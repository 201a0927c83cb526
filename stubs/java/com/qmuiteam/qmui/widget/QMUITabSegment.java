// Stand-in for QMUI's QMUITabSegment (com.qmuiteam.qmui.widget): a row of tabs (text, optional normal and
// selected icons, a count badge) with an indicator under the selected tab. A tap selects the tab and then
// calls the click listener (which may select another); selection calls the selected/unselected/
// reselected listeners and, after setupWithViewPager, keeps the tab and the page in step both ways.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_FIXED = 1;
    public static final int ICON_POSITION_TOP = 1;

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private OnTabClickListener mClickListener;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLACK;
    private int mIconPosition;
    private int mTextSize;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator;
    private boolean mIndicatorWidthAdjustContent;
    private Drawable mIndicatorDrawable;
    private int mSelected = -1;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTextSize = QMUIDisplayHelper.sp2px(context, 14);
        mContainer = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                drawIndicator(canvas);
            }
        };
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        FrameLayout item = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(tab.mText);
        item.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tab.mView = item;
        tab.mTextView = text;
        tab.attachSign();
        mTabs.add(tab);
        item.setOnClickListener(v -> onTabClick(mTabs.indexOf(tab)));
        mContainer.addView(item, itemParams());
        updateTab(tab, false);
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    private LinearLayout.LayoutParams itemParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void updateTab(Tab tab, boolean selected) {
        int color = selected ? mSelectedColor : mNormalColor;
        tab.mTextView.setTextColor(color);
        tab.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
        if (icon != null && tab.mDynamicChangeIconColor) {
            icon = icon.mutate();
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (mIconPosition == ICON_POSITION_TOP) {
            tab.mTextView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            tab.mTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        if (mMode != MODE_FIXED) {
            int pad = QMUIDisplayHelper.dp2px(getContext(), 12);
            tab.mView.setPadding(pad, 0, pad, 0);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            updateTab(mTabs.get(i), i == mSelected);
        }
        mContainer.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabs();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateTabs();
    }

    public void setDefaultTabIconPosition(int iconPosition) {
        mIconPosition = iconPosition;
        updateTabs();
    }

    public void setTabTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabs();
    }

    public void setMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(itemParams());
        }
        updateTabs();
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjustContent) {
        mIndicatorWidthAdjustContent = adjustContent;
        mContainer.invalidate();
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        mContainer.invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        if (!mHasIndicator || mSelected < 0) {
            return;
        }
        Tab tab = mTabs.get(mSelected);
        int left = tab.mView.getLeft();
        int right = tab.mView.getRight();
        if (mIndicatorWidthAdjustContent) {
            left += tab.mTextView.getLeft();
            right = left + tab.mTextView.getWidth();
        }
        Drawable d = mIndicatorDrawable != null ? mIndicatorDrawable : new ColorDrawable(mSelectedColor);
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : QMUIDisplayHelper.dp2px(getContext(), 2);
        d.setBounds(left, mContainer.getHeight() - h, right, mContainer.getHeight());
        d.draw(canvas);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mClickListener = listener;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListeners.add(listener);
    }

    private void onTabClick(int index) {
        selectTab(index);
        if (mClickListener != null) {
            mClickListener.onTabClick(index);
        }
    }

    public void selectTab(int index) {
        selectTab(index, false, false);
    }

    /**
     * noAnimation is ignored in this stub, so the indicator always jumps straight to the new tab;
     * QMUI's tab segment animates the move unless noAnimation is true.
     */
    public void selectTab(int index, boolean noAnimation, boolean force) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelected && !force) {
            for (OnTabSelectedListener l : mSelectedListeners) l.onTabReselected(index);
            return;
        }
        int old = mSelected;
        mSelected = index;
        if (old >= 0) {
            updateTab(mTabs.get(old), false);
            for (OnTabSelectedListener l : mSelectedListeners) l.onTabUnselected(old);
        }
        updateTab(mTabs.get(index), true);
        mContainer.invalidate();
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
        for (OnTabSelectedListener l : mSelectedListeners) l.onTabSelected(index);
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        setupWithViewPager(viewPager, useAdapterTitle, true);
    }

    /** With useAdapterTitle the tabs are replaced by the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle, boolean autoRefresh) {
        // autoRefresh is ignored in this stub: tabs are built once from the adapter and are not
        // rebuilt when its data changes, while QMUI watches the adapter for changes when
        // autoRefresh is true.
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            mContainer.removeAllViews();
            mSelected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelected) {
                    selectTab(position);
                }
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    public void showSignCountView(Context context, int index, int count) {
        TextView sign = mTabs.get(index).getSignCountTextView(context);
        sign.setText(count > 99 ? "99+" : String.valueOf(count));
        sign.setVisibility(View.VISIBLE);
    }

    public void hideSignCountView(int index) {
        Tab tab = mTabs.get(index);
        if (tab.mSignView != null) {
            tab.mSignView.setVisibility(View.GONE);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * This stub never calls onDoubleTap because it has no double-tap detection, whereas QMUI's
         * tab segment calls it when a tab is tapped twice in quick succession.
         */
        void onDoubleTap(int index);
    }

    public static class Tab {
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final CharSequence mText;
        private final boolean mDynamicChangeIconColor;
        private int mSignMarginRight;
        private int mSignMarginTop;
        private FrameLayout mView;
        private TextView mTextView;
        private TextView mSignView;

        public Tab(CharSequence text) {
            this(null, null, text, false);
        }

        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
            mDynamicChangeIconColor = dynamicChangeIconColor;
        }

        /** Moves the count badge: a negative right margin moves it further right, top margin down. */
        public void setSignCountMargin(int marginRight, int marginTop) {
            mSignMarginRight = marginRight;
            mSignMarginTop = marginTop;
        }

        /** The count badge, made on first use (hidden until the segment's showSignCountView). */
        public TextView getSignCountTextView(Context context) {
            if (mSignView == null) {
                mSignView = new TextView(context);
                mSignView.setTextColor(Color.WHITE);
                mSignView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mSignView.setGravity(Gravity.CENTER);
                int pad = QMUIDisplayHelper.dp2px(context, 4);
                mSignView.setPadding(pad, 0, pad, 0);
                mSignView.setMinWidth(QMUIDisplayHelper.dp2px(context, 16));
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.parseColor("#FF3914"));
                bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
                mSignView.setBackground(bg);
                mSignView.setVisibility(View.GONE);
                attachSign();
            }
            return mSignView;
        }

        private void attachSign() {
            if (mView == null || mSignView == null || mSignView.getParent() != null) {
                return;
            }
            Context context = mView.getContext();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    QMUIDisplayHelper.dp2px(context, 16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = QMUIDisplayHelper.dp2px(context, 12) - mSignMarginRight;
            lp.topMargin = QMUIDisplayHelper.dp2px(context, 2) + mSignMarginTop;
            mView.addView(mSignView, lp);
        }
    }
}
