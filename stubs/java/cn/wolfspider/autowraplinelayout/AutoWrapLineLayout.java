// Stand-in for autowraplinelayout's AutoWrapLineLayout (cn.wolfspider.autowraplinelayout): lays its children
// out left to right, wrapping onto new lines; in fill mode 1 each line's spare width is shared out among the
// children of that line so that every line is filled.
package cn.wolfspider.autowraplinelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoWrapLineLayout extends ViewGroup {
    private int mFillMode;

    public AutoWrapLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillMode(int fillMode) {
        mFillMode = fillMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int avail = width - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = new ArrayList<>();
        List<View> line = null;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (line == null || (used + child.getMeasuredWidth() > avail && !line.isEmpty())) {
                line = new ArrayList<>();
                lines.add(line);
                used = 0;
            }
            line.add(child);
            used += child.getMeasuredWidth();
        }
        int y = getPaddingTop();
        for (List<View> l : lines) {
            int extra = avail;
            for (View child : l) extra -= child.getMeasuredWidth();
            int x = getPaddingLeft();
            int height = 0;
            for (View child : l) {
                if (mFillMode == 1 && extra > 0) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + extra / l.size(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.x = x;
                lp.y = y;
                x += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
            y += height;
        }
        setMeasuredDimension(width, resolveSize(y + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private static class LayoutParams extends ViewGroup.LayoutParams {
        int x;
        int y;

        LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
