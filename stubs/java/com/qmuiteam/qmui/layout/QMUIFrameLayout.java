// Stand-in for QMUI's QMUIFrameLayout (com.qmuiteam.qmui.layout): a FrameLayout with rounded corners and a border
// (QMUILayoutHelper).
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIFrameLayout extends FrameLayout {
    private final QMUILayoutHelper mLayoutHelper;

    public QMUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutHelper = new QMUILayoutHelper(this, attrs);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = mLayoutHelper.before(canvas);
        super.draw(canvas);
        mLayoutHelper.after(canvas, count);
    }
}
