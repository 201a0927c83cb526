// Stand-in for QMUI's QMUIRoundButtonDrawable (com.qmuiteam.qmui.widget.roundwidget): the round button's
// background, a GradientDrawable with fill and stroke colour lists; without a set radius its corners are half
// its height (a pill).
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

public class QMUIRoundButtonDrawable extends GradientDrawable {
    private boolean mRadiusAdjustBounds = true;

    void setRadius(int radius) {
        mRadiusAdjustBounds = false;
        setCornerRadius(radius);
    }

    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    public void setStrokeData(int width, ColorStateList colors) {
        setStroke(width, colors);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (mRadiusAdjustBounds) setCornerRadius(Math.min(r.width(), r.height()) / 2f);
    }
}
