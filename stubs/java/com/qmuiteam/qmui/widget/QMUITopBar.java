// Stand-in for QMUI's QMUITopBar (com.qmuiteam.qmui.widget): a bar with a title and buttons added on the
// left (placed left to right) and on the right (placed right to left).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUITopBar extends RelativeLayout {
    private final TextView mTitleView;
    private final List<View> mLeftViews = new ArrayList<>();
    private final List<View> mRightViews = new ArrayList<>();

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setGravity(Gravity.CENTER);
        int pad = QMUIDisplayHelper.dp2px(context, 56);
        mTitleView.setPadding(pad, 0, pad, 0);
        addView(mTitleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleGravity(int gravity) {
        mTitleView.setGravity(gravity);
    }

    public LayoutParams generateTopBarImageButtonLayoutParams() {
        int size = QMUIDisplayHelper.dp2px(getContext(), 48);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    public void addLeftView(View view, int viewId, LayoutParams layoutParams) {
        if (mLeftViews.isEmpty()) {
            layoutParams.addRule(ALIGN_PARENT_LEFT);
        } else {
            layoutParams.addRule(RIGHT_OF, mLeftViews.get(mLeftViews.size() - 1).getId());
        }
        view.setId(viewId);
        mLeftViews.add(view);
        addView(view, layoutParams);
    }

    public void addRightView(View view, int viewId) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addRightView(view, viewId, lp instanceof LayoutParams ? (LayoutParams) lp : generateTopBarImageButtonLayoutParams());
    }

    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        if (mRightViews.isEmpty()) {
            layoutParams.addRule(ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(LEFT_OF, mRightViews.get(mRightViews.size() - 1).getId());
        }
        view.setId(viewId);
        mRightViews.add(view);
        addView(view, layoutParams);
    }

    public void removeAllLeftViews() {
        for (View v : mLeftViews) {
            removeView(v);
        }
        mLeftViews.clear();
    }
}
