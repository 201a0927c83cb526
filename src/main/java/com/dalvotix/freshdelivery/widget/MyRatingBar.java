/*
 * Draws five stars at a default size of 24 dp high and five times that wide, and lets the user set
 * a rating from 0 to 5 in half steps by touching or dragging. onSizeChanged builds one star
 * outline for the current size. onDraw paints the row grey, then paints it again in orange clipped
 * to the rated width, which is how half stars appear. A touch repaints and calls the listener only
 * when the value changes, while setSelectedNumber changes it silently.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five drawn stars. Touching it sets the rating in half-star steps and tells the listener.
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FILLED = 0xFFFFA000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    /**
     * Rating in stars, starting full; touch sets it from 0 to 5 in steps of 0.5.
     */
    private float mSelected = STAR_COUNT;
    private OnStarChangeListener mListener;

    public MyRatingBar(Context context) {
        super(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (24 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(resolveSize(height * STAR_COUNT, widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // One star path centred in the first cell; onDraw shifts it along the row.
        float cell = (float) w / STAR_COUNT;
        // The outer radius is 45% of the smaller of cell width and height, so the star fits its
        // cell with a margin; the inner points use 40% of it.
        float outer = Math.min(cell, h) * 0.45f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36° apart, starting straight up at -90°: even points are tips on the
            // outer radius, odd points are the notches between them.
            double angle = Math.PI * i / 5 - Math.PI / 2;
            float r = i % 2 == 0 ? outer : outer * 0.4f;
            float x = cell / 2 + (float) (r * Math.cos(angle));
            float y = h / 2f + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(COLOR_EMPTY);
        drawStars(canvas);
        canvas.save();
        // The clip width is rating times star width, e.g. 3.5 × 48 = 168 px, so the fourth star is
        // filled only on its left half.
        canvas.clipRect(0, 0, mSelected * getEveryStarWidth(), getHeight());
        mPaint.setColor(COLOR_FILLED);
        drawStars(canvas);
        canvas.restore();
    }

    private void drawStars(Canvas canvas) {
        // save and restore undo the per-star translations, so the second pass in onDraw starts
        // again at the first cell.
        canvas.save();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.drawPath(mStarPath, mPaint);
            canvas.translate(getEveryStarWidth(), 0);
        }
        canvas.restore();
    }

    private int getEveryStarWidth() {
        return getWidth() / STAR_COUNT;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int starWidth = getEveryStarWidth();
            if (starWidth > 0) {
                // Rounds up to the next half star: with 48 px stars, x = 20 gives ceil(0.83)/2 =
                // 0.5 and x = 30 gives ceil(1.25)/2 = 1.0; the clamp then handles touches outside
                // the row.
                float position = (float) Math.ceil(event.getX() * 2 / starWidth) / 2;
                position = Math.max(0, Math.min(STAR_COUNT, position));
                if (position != mSelected) {
                    mSelected = position;
                    invalidate();
                    if (mListener != null) {
                        mListener.OnStarChanged(mSelected, starWidth);
                    }
                }
            }
        }
        // Returning true, including for ACTION_DOWN, keeps the following MOVE events coming to
        // this view.
        return true;
    }

    /**
     * Sets the rating without telling the listener.
     */
    public void setSelectedNumber(int number) {
        mSelected = number;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    public interface OnStarChangeListener {
        void OnStarChanged(float currentPosition, int everyStartWidth);
    }
}
