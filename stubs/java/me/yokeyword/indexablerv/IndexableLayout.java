// Stand-in for indexablerv's IndexableLayout (me.yokeyword.indexablerv): a RecyclerView list of the header
// adapters' rows, then the adapter's entities grouped under index letters (title row + content rows; the
// letter from the entity's getName() by the platform's Chinese alphabetic index, "#" for others, last), with a side
// bar of the indexes that scrolls to a group when touched and, with setOverlayStyle_Center, shows the touched
// index large in the middle.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.AlphabeticIndex;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private final RecyclerView mRecycler;
    private final TextView mOverlay;
    private final IndexBar mIndexBar;
    private final List<IndexableHeaderAdapter> mHeaders = new ArrayList<>();
    private final List<Row> mRows = new ArrayList<>();
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexRows = new ArrayList<>();
    private IndexableAdapter mAdapter;
    private boolean mShowOverlay;
    private int mCompareMode;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No title row stays pinned at the top while this list scrolls, unlike the library, which
        // by default keeps the current group's title stuck there.
        mRecycler = new RecyclerView(context);
        mRecycler.setAdapter(new RowAdapter());
        addView(mRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(8));
        mOverlay.setBackground(bg);
        mOverlay.setVisibility(GONE);
        addView(mOverlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecycler.setLayoutManager(layoutManager);
    }

    public void setAdapter(IndexableAdapter adapter) {
        mAdapter = adapter;
        adapter.mObserver = this::rebuild;
        rebuild();
    }

    public void addHeaderAdapter(IndexableHeaderAdapter adapter) {
        mHeaders.add(adapter);
        rebuild();
    }

    public void setOverlayStyle_Center() {
        mShowOverlay = true;
    }

    /** 0: entities sorted by name inside each index group; otherwise they keep the order of setDatas. */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        rebuild();
    }

    private void rebuild() {
        mRows.clear();
        mIndexes.clear();
        mIndexRows.clear();
        for (IndexableHeaderAdapter header : mHeaders) {
            addIndex(header.mIndex);
            if (header.mIndexTitle != null) {
                mRows.add(new Row(TYPE_TITLE, header.mIndexTitle, null, -1, null));
            }
            for (Object item : header.mDatas) {
                mRows.add(new Row(header.getItemViewType(), null, item, -1, header));
            }
        }
        if (mAdapter != null && mAdapter.mDatas != null) {
            // Index letters come from the platform's AlphabeticIndex for the China locale, whereas
            // the library converts names to pinyin with its own helper.
            AlphabeticIndex<Integer> index = new AlphabeticIndex<>(Locale.CHINA);
            for (int i = 0; i < mAdapter.mDatas.size(); i++) {
                index.addRecord(nameOf(mAdapter.mDatas.get(i)), i);
            }
            List<Integer> others = new ArrayList<>();
            for (AlphabeticIndex.Bucket<Integer> bucket : index) {
                List<Integer> positions = new ArrayList<>();
                for (AlphabeticIndex.Record<Integer> record : bucket) positions.add(record.getData());
                if (bucket.getLabelType() == AlphabeticIndex.Bucket.LabelType.NORMAL) {
                    addGroup(bucket.getLabel(), positions);
                } else {
                    others.addAll(positions);
                }
            }
            addGroup("#", others);
        }
        mRecycler.getAdapter().notifyDataSetChanged();
        mIndexBar.invalidate();
    }

    private void addGroup(String letter, List<Integer> positions) {
        if (positions.isEmpty()) {
            return;
        }
        if (mCompareMode != 0) {
            Collections.sort(positions);
        }
        addIndex(letter);
        mRows.add(new Row(TYPE_TITLE, letter, null, -1, null));
        for (int p : positions) {
            mRows.add(new Row(TYPE_CONTENT, null, mAdapter.mDatas.get(p), p, null));
        }
    }

    private void addIndex(String index) {
        if (index != null) {
            mIndexes.add(index);
            mIndexRows.add(mRows.size());
        }
    }

    /**
     * Any entity is accepted here: its name comes from a public getName() by reflection, or from
     * toString() when there is none, while the library requires entities to implement
     * IndexableEntity and reads the field they name.
     */
    private static String nameOf(Object entity) {
        try {
            return String.valueOf(entity.getClass().getMethod("getName").invoke(entity));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(entity);
        }
    }

    private static class Row {
        final int type;
        final String title;
        final Object entity;
        final int position;
        final IndexableHeaderAdapter header;

        Row(int type, String title, Object entity, int position, IndexableHeaderAdapter header) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.position = position;
            this.header = header;
        }
    }

    @SuppressWarnings("unchecked")
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) return mAdapter.onCreateContentViewHolder(parent);
            for (IndexableHeaderAdapter header : mHeaders) {
                if (header.getItemViewType() == viewType) return header.onCreateContentViewHolder(parent);
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.title);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, row.entity);
                holder.itemView.setOnClickListener(v -> {
                    if (mAdapter.mContentClickListener != null) {
                        mAdapter.mContentClickListener.onItemClick(v, row.position, holder.getAdapterPosition(), row.entity);
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
            }
        }
    }

    private class IndexBar extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }

        private int slot() {
            return mIndexes.isEmpty() ? 1 : Math.max(1, Math.min(getHeight() / mIndexes.size(), dp(16)));
        }

        private int top() {
            return (getHeight() - slot() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < mIndexes.size(); i++) {
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, top() + slot() * i + slot() * 0.75f, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mIndexes.isEmpty()) return false;
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mOverlay.setVisibility(GONE);
                return true;
            }
            int i = Math.max(0, Math.min(mIndexes.size() - 1, ((int) ev.getY() - top()) / slot()));
            RecyclerView.LayoutManager lm = mRecycler.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) lm).scrollToPositionWithOffset(mIndexRows.get(i), 0);
            } else {
                mRecycler.scrollToPosition(mIndexRows.get(i));
            }
            if (mShowOverlay) {
                mOverlay.setText(mIndexes.get(i));
                mOverlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
