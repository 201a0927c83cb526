// Stand-in for flowlayout's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of tag views from a
// TagAdapter. A tap on a tag (wherever inside it) toggles its selection (the view's selected state; at most
// app:max_select tags, -1 = no limit, 1 = the tap moves the selection, 0 = none), reports the selection to the
// OnSelectListener and then the tap to the OnTagClickListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final int mMaxSelect;
    private final Set<Integer> mSelected = new HashSet<>();
    private final Rect mRect = new Rect();
    private TagAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mMaxSelect = a.getInt(R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        adapter.mLayout = this;
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        mSelected.addAll(mAdapter.mPreSelected);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            // The adapter's own view is added and marked selected here, whereas the library wraps
            // each one in a checkable TagView container and checks that container instead.
            tag.setSelected(mSelected.contains(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagClick(v, position));
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    private void onTagClick(View tag, int position) {
        if (mMaxSelect != 0 && toggle(tag, position) && mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tag, position, this);
        }
    }

    private boolean toggle(View tag, int position) {
        if (mSelected.remove(position)) {
            tag.setSelected(false);
            return true;
        }
        if (mMaxSelect == 1 && !mSelected.isEmpty()) {
            getChildAt(mSelected.iterator().next()).setSelected(false);
            mSelected.clear();
        } else if (mMaxSelect > 0 && mSelected.size() >= mMaxSelect) {
            return false;
        }
        mSelected.add(position);
        tag.setSelected(true);
        return true;
    }

    /** Taps go to the tags themselves, not to clickable views inside them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(mRect);
                if (child.getVisibility() == VISIBLE && mRect.contains((int) ev.getX(), (int) ev.getY())) {
                    child.performClick();
                }
            }
        }
        return true;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
