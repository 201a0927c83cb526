// Stand-in for QMUI's QMUIButton (com.qmuiteam.qmui.layout): a Button with rounded corners and a border
// (QMUILayoutHelper), dimmed while pressed or disabled.
package com.qmuiteam.qmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

public class QMUIButton extends Button {
    private final QMUILayoutHelper mLayoutHelper;

    public QMUIButton(Context context, AttributeSet attrs) {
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

    private QMUIAlphaViewHelper mAlphaHelper;

    private QMUIAlphaViewHelper alpha() {
        if (mAlphaHelper == null) mAlphaHelper = new QMUIAlphaViewHelper(this);
        return mAlphaHelper;
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        alpha().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        alpha().update();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        alpha().update();
    }
}
