// Stand-in for QMUI's QMUIRadiusImageView (com.qmuiteam.qmui.widget): an ImageView clipped to rounded corners
// with a border (qmui_radius, qmui_borderWidth, qmui_borderColor; setCornerRadius, setBorderColor).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qmuiteam.qmui.layout.QMUILayoutHelper;

public class QMUIRadiusImageView extends ImageView {
    private final QMUILayoutHelper mLayoutHelper;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutHelper = new QMUILayoutHelper(this, attrs);
    }

    public void setCornerRadius(int radius) {
        mLayoutHelper.setRadius(radius);
    }

    public void setBorderColor(int color) {
        mLayoutHelper.setBorderColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = mLayoutHelper.before(canvas);
        super.draw(canvas);
        mLayoutHelper.after(canvas, count);
    }
}
