// Stand-in for QMUI's QMUIAlphaButton (com.qmuiteam.qmui.alpha): a Button dimmed while pressed or disabled.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike QMUI's, only the attribute-set constructor exists, and nothing turns off dimming while
 * disabled.
 */
public class QMUIAlphaButton extends Button {
    private QMUIAlphaViewHelper mAlphaHelper;

    public QMUIAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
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
