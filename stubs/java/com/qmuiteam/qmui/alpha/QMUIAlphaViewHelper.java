// Stand-in for QMUI's alpha helper (com.qmuiteam.qmui.alpha): dims a view to half alpha while it is
// pressed (if clickable, unless turned off) or disabled. Shared by the alpha views, QMUIRoundButton and the QMUI layouts.
package com.qmuiteam.qmui.alpha;

import android.view.View;

public class QMUIAlphaViewHelper {
    private final View mView;
    private boolean mChangeAlphaWhenPress = true;

    public QMUIAlphaViewHelper(View view) {
        mView = view;
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
        update();
    }

    public void update() {
        boolean dim = !mView.isEnabled() || (mChangeAlphaWhenPress && mView.isPressed() && mView.isClickable());
        mView.setAlpha(dim ? 0.5f : 1f);
    }
}
