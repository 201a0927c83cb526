/*
 * Expands and collapses a view over 300 ms by animating its layout height and fading its alpha in
 * proportion to that height. Opening grows the view to the height passed to the constructor, which
 * the caller must measure beforehand. Closing shrinks the view from its current height and sets it
 * to GONE at the end. Both directions use createDropAnim, whose update listener writes each
 * frame's height into the view's LayoutParams.
 */
package com.dalvotix.freshdelivery.util.peng;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉列表动画类
 */
public class DropdownAnimat {

    /**
     * The full open height in pixels; it is also the divisor for alpha on every frame, including
     * frames while closing.
     */
    int mHiddenViewMeasuredHeight;
    int duration = 300;

    public DropdownAnimat(int mHiddenViewMeasuredHeight) {
        this.mHiddenViewMeasuredHeight = mHiddenViewMeasuredHeight;
    }

    public void animOpen(View mHiddenView) {
        // The view is made visible but fully transparent before the first frame, so it grows from
        // nothing.
        mHiddenView.setVisibility(View.VISIBLE);
        mHiddenView.setAlpha(0);
        ValueAnimator va = createDropAnim(mHiddenView, 0,
                mHiddenViewMeasuredHeight);
        va.setDuration(duration);
        va.start();
    }

    /**
     * 关闭时的动画 *
     * @param view
     *            需要执行动画的目标布局
     */
    public void animClose(final View view) {
        // Uses the actual current height rather than the stored one, so a view closed partway
        // through opening shrinks from where it is.
        int origHeight = view.getHeight();
        view.setAlpha(1);
        ValueAnimator va = createDropAnim(view, origHeight, 0);
        va.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only at the end; until then the view stays in the layout at its
                // shrinking height.
                view.setVisibility(View.GONE);
            }
        });
        va.setDuration(duration);
        va.start();
    }

    private ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator va = ValueAnimator.ofInt(start, end);

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                // Example: with a full height of 400 px, a frame value of 100 gives an alpha of
                // 0.25.
                float fraction = value / (float) mHiddenViewMeasuredHeight;
                view.setAlpha(fraction);
                // Assigning the params back is what requests a new layout with the changed height.
                view.setLayoutParams(layoutParams);
            }
        });
        return va;
    }
}
