/*
 * Animates an image loaded from a URL flying between two views along a Bezier arc, using a
 * temporary view on the activity's decor view. The up mode moves the image's top-left from corner
 * to corner. At the same time it resizes a square image from the start view's width to the end
 * view's shorter side, rounds it into a circle and fades it. The down mode moves a fixed 16dp
 * circle between the two views' centres over two seconds. Both modes remove the temporary view
 * when the movement ends and then call the optional end listener.
 */
package com.dalvotix.freshdelivery.util.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

public class ParabolaAnimation {

    /**
     * Milliseconds shared by all three animators of the up mode so they finish together; the down
     * mode does not read it.
     */
    long duration = 750l;
    /**
     * Optional single callback, also used by both modes; null means no notification. It fires
     * after the temporary image has been removed.
     */
    OnAnimationEndListenner animationEndListenner;

    public void playUpBezierAnimation(Activity activity, String headIconImgUrl, View mStartView, View mEndView) {
        final Activity _activity = activity;
        final QMUIRadiusImageView mImg = new QMUIRadiusImageView(activity);
        //缩放的比例要搞成方形的
        int endWidth = mEndView.getWidth();
        int endHeight = mEndView.getHeight();
        // The end size is clamped to the shorter side so the image ends square. Example: a 120x80
        // end view gives 80, so endRadius is 40.
        if (endWidth > endHeight)
            endWidth = endHeight;
        final int endRadius = endWidth / 2;

        // Only the start view's width is read; the scale animator sets both sides to it, so the
        // image stays square the whole way.
        int startWidth = mStartView.getWidth();
        // The params start at the end size. Once the image is in the decor view, the scale
        // listener reads them back as FrameLayout.LayoutParams and overwrites the width and height
        // on every frame.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                endWidth, endWidth);
        mImg.setBackgroundColor(activity.getResources().getColor(R.color.colorTranslucent));
        mImg.setCornerRadius(0);
        mImg.setBorderColor(activity.getResources().getColor(R.color.colorTranslucent));
        mImg.setLayoutParams(params);
        PengUtils.simpleLoadImage(activity, headIconImgUrl, mImg);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Adding the image to the decor view lets it fly over all content; setX and setY then
        // match the window coordinates from getLocationInWindow.
        decorView.addView(mImg);

        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        mStartView.getLocationInWindow(startLoc);
        mEndView.getLocationInWindow(endLoc);
        // The up mode uses top-left corners rather than centres, because the image is placed by
        // its own top-left.
        Point startPoint = new Point(startLoc[0], startLoc[1]);
        Point endPoint = new Point(endLoc[0], endLoc[1]);
        int xDiff = 100;
        int yDiff = 200;
        Point controlPoint = new Point((startPoint.x + endPoint.x) / 2 - xDiff, startPoint.y - yDiff);

        final ValueAnimator bezierAnimator = ValueAnimator.ofObject(new BezierEvaluator2(controlPoint), startPoint, endPoint);
        bezierAnimator.setDuration(duration);
        bezierAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mImg.setX(point.x);
                mImg.setY(point.y);
            }
        });

        ValueAnimator scaleAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int endWidth = (Integer) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mImg.getLayoutParams();
                params.width = endWidth;
                params.height = endWidth;

                mImg.setLayoutParams(params);
            }
        });

        // The corner radius grows from 0 to half the width, which turns the square into a circle.
        // Alpha is (endRadius-value)/endRadius, clamped to at least 0.2. Example: with endRadius
        // 40, a value of 30 gives 0.25, and 36 gives 0.1, which is raised to 0.2. If endRadius is
        // 0, 0/0 is NaN; the negated comparison is still true for NaN, so alpha becomes 0.2.
        ValueAnimator transFormAnimator = ValueAnimator.ofInt(0, endRadius);
        transFormAnimator.setDuration(duration);
        transFormAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                mImg.setCornerRadius(value);
                float alpha = (float) (endRadius - value) / endRadius;
                if (!(alpha > 0.2f))alpha = 0.2f;
                mImg.setAlpha(alpha);
            }
        });


        AnimatorSet as = new AnimatorSet();
        // All three animators start together and share one duration.
        as.play(bezierAnimator).with(scaleAnimator).with(transFormAnimator);
        as.start();

        // Only the movement animator removes the view; since the durations match, the other two
        // end at the same moment.
        bezierAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup decorView = (ViewGroup) _activity.getWindow().getDecorView();
                decorView.removeView(mImg);
                if (animationEndListenner != null)animationEndListenner.onAnimationEnd();
            }
        });
    }


    /**
     * The image is a fixed 16dp circle from the start, so there is no scaling or fading. Its
     * top-left corner, not its centre, follows the path between the two views' centres.
     */
    public void playDownBezierAnimation(Activity activity, String headIconImgUrl, View mStartView, View mEndView) {
        final Activity _activity = activity;
        final QMUIRadiusImageView mImg = new QMUIRadiusImageView(activity);
        //缩放的比例要搞成方形的
        int endWidth = QMUIDisplayHelper.dp2px(activity, 16);
        final int endRadius = endWidth / 2;

        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                endWidth, endWidth);
        mImg.setBackgroundColor(activity.getResources().getColor(R.color.colorTranslucent));
        mImg.setCornerRadius(endRadius);
        mImg.setBorderColor(activity.getResources().getColor(R.color.colorTranslucent));
        mImg.setLayoutParams(params);
        PengUtils.simpleLoadImage(activity, headIconImgUrl, mImg);

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(mImg);

        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        mStartView.getLocationInWindow(startLoc);
        mEndView.getLocationInWindow(endLoc);
        Point startPoint = new Point(startLoc[0] + mStartView.getWidth() / 2, startLoc[1] + mStartView.getHeight() / 2);
        Point endPoint = new Point(endLoc[0] + mEndView.getWidth() / 2, endLoc[1] + mEndView.getHeight() / 2);
        int xDiff = 100;
        int yDiff = 200;
        Point controlPoint = new Point((startPoint.x + endPoint.x) / 2 - xDiff, startPoint.y - yDiff);

        final ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator2(controlPoint), startPoint, endPoint);
        // This mode runs for 2000 ms regardless of the duration field.
        animator.setDuration(2000l);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                mImg.setX(point.x);
                mImg.setY(point.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewGroup decorView = (ViewGroup) _activity.getWindow().getDecorView();
                decorView.removeView(mImg);
                if (animationEndListenner != null)animationEndListenner.onAnimationEnd();
            }
        });
    }

    /**
     * Replaces any earlier listener; it must be set before an animation ends to be told about it.
     */
    public void setAnimationEndListenner(OnAnimationEndListenner animationEndListenner) {
        this.animationEndListenner = animationEndListenner;
    }

    public interface OnAnimationEndListenner{
        void onAnimationEnd();
    }
}
