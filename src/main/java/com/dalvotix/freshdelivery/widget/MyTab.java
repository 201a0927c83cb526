/*
 * A QMUITabSegment tab whose only addition is public access, through getNumberView, to the tab's
 * sign count text view, created for the given context.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * 首页底部tab，可取得角标View（加入购物车动画的终点）
 */
public class MyTab extends QMUITabSegment.Tab {

    public MyTab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
        super(normalIcon, selectedIcon, text, dynamicChangeIconColor);
    }

    public TextView getNumberView(Context context) {
        return getSignCountTextView(context);
    }
}
