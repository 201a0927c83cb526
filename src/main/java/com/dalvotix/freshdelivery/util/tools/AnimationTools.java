/*
 * Flies a small circle image across the window along a curved path, from the centre of one view to
 * the centre of another. A temporary ImageView is added to the activity's decor view,
 * BezierEvaluator2 moves it frame by frame, and an end listener removes it again.
 */
package com.dalvotix.freshdelivery.util.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvotix.freshdelivery.R;

public class AnimationTools {
    /**
     * startLoc and endLoc must hold at least two values, x then y, in the same window coordinates
     * the decor view uses; half of each view's size is added to reach its centre.
     */
    public static void playBezierAnimation(Activity activity, int[] startLoc, int[] endLoc, View mStartView, View mEndView) {
        final Activity _activity = activity;
        final ImageView mImg = new ImageView(activity);
        mImg.setImageResource(R.drawable.circle);
        mImg.setScaleType(ImageView.ScaleType.MATRIX);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(mImg);

        Point startPoint = new Point(startLoc[0] + mStartView.getWidth() / 2, startLoc[1] + mStartView.getHeight() / 2);
        Point endPoint = new Point(endLoc[0] + mEndView.getWidth() / 2, endLoc[1] + mEndView.getHeight() / 2);
        int xDiff = 100;
        int yDiff = 200;
        // The control point lies 100 px left of the horizontal midpoint and 200 px above the
        // start, so the path bows upward. Example: start (100,800) and end (500,300) give control
        // (200,600).
        Point controlPoint = new Point((startPoint.x + endPoint.x) / 2 - xDiff, startPoint.y - yDiff);

        final ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator2(controlPoint), startPoint, endPoint);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mImg.setX(point.x);
                mImg.setY(point.y);
            }
        });
        // Removing the image when the animation ends keeps temporary views from piling up in the
        // decor view.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup decorView = (ViewGroup) _activity.getWindow().getDecorView();
                decorView.removeView(mImg);
            }
        });
    }
}
