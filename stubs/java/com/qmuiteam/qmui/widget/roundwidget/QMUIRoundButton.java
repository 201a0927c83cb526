// Stand-in for QMUI's QMUIRoundButton (com.qmuiteam.qmui.widget.roundwidget): a Button sized, padded and
// lettered by its layout alone, whose background is always a QMUIRoundButtonDrawable, from qmui_backgroundColor
// (default white), qmui_borderColor (default #D9D9D9), qmui_borderWidth (default 1dp) and qmui_radius (default:
// half the height); dimmed while pressed or disabled.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

public class QMUIRoundButton extends android.widget.Button {
    private QMUIAlphaViewHelper mAlphaHelper;

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        // no platform button style: the size, padding and text are the layout's (no minimum size, no all caps)
        super(context, attrs, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUILayout);
        QMUIRoundButtonDrawable bg = new QMUIRoundButtonDrawable();
        bg.setBgData(colors(a, R.styleable.QMUILayout_qmui_backgroundColor, Color.WHITE));
        int border = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_borderWidth,
                Math.round(getResources().getDisplayMetrics().density));
        bg.setStrokeData(border, colors(a, R.styleable.QMUILayout_qmui_borderColor, 0xFFD9D9D9));
        if (a.hasValue(R.styleable.QMUILayout_qmui_radius)) {
            bg.setRadius(a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_radius, 0));
        }
        a.recycle();
        setBackground(bg);
        setGravity(Gravity.CENTER);
    }

    private static ColorStateList colors(TypedArray a, int index, int def) {
        ColorStateList c = a.getColorStateList(index);
        return c != null ? c : ColorStateList.valueOf(def);
    }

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
