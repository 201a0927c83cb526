// Stand-in for QMUI's layout helper (com.qmuiteam.qmui.layout): clips a view to rounded corners and draws
// its border, from the attributes qmui_radius, qmui_borderWidth, qmui_borderColor and from setRadius calls.
package com.qmuiteam.qmui.layout;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.R;

public class QMUILayoutHelper {
    private final View mView;
    private int mRadius;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public QMUILayoutHelper(View view, AttributeSet attrs) {
        mView = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.QMUILayout);
        mRadius = a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_radius, 0);
        mBorderPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.QMUILayout_qmui_borderWidth, 0));
        mBorderPaint.setColor(a.getColor(R.styleable.QMUILayout_qmui_borderColor, 0));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        mView.invalidate();
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        mView.invalidate();
    }

    /** Call before drawing the view; returns the canvas save count for {@link #after}. */
    public int before(Canvas canvas) {
        int count = canvas.save();
        if (mRadius > 0) {
            float r = Math.min(mRadius, Math.min(mView.getWidth(), mView.getHeight()) / 2f);
            mRect.set(0, 0, mView.getWidth(), mView.getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
            canvas.clipPath(mPath);
        }
        return count;
    }

    public void after(Canvas canvas, int count) {
        canvas.restoreToCount(count);
        float w = mBorderPaint.getStrokeWidth();
        if (w > 0 && mBorderPaint.getColor() != 0) {
            float r = Math.min(mRadius, Math.min(mView.getWidth(), mView.getHeight()) / 2f);
            mRect.set(w / 2, w / 2, mView.getWidth() - w / 2, mView.getHeight() - w / 2);
            canvas.drawRoundRect(mRect, r, r, mBorderPaint);
        }
    }
}
