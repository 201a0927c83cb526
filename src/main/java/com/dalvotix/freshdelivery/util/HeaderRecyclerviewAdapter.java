/*
 * Wraps another RecyclerView adapter so header views come before its items and footer views after
 * them. Positions are mapped by subtracting the header count, and header and footer view types are
 * built from two reserved negative bases. Their holders simply wrap the stored views. Any inner
 * change, or any header or footer added or removed, triggers a full notifyDataSetChanged on the
 * wrapper.
 */
package com.dalvotix.freshdelivery.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给 RecyclerView.Adapter 加头部和底部 view: 头部在前, 然后是内层 adapter 的条目, 底部在后
 */
public class HeaderRecyclerviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header and footer view types count down from here, so they stay clear of the inner types.
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    /**
     * Footer types start halfway up the negative range. The inner adapter's own view types must
     * stay outside both reserved ranges, or onCreateViewHolder would treat them as a header or
     * footer.
     */
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderRecyclerviewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        // Inner changes are passed on as a full refresh, since every position shifts by the headers.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        if (position < headers) {
            return TYPE_HEADER_BASE + position;
        }
        int inner = mInnerAdapter.getItemCount();
        if (position < headers + inner) {
            return mInnerAdapter.getItemViewType(position - headers);
        }
        // Example: with 2 headers, 3 inner items and 1 footer, positions 2 to 4 map to inner 0 to
        // 2. Position 5 gives TYPE_FOOTER_BASE + 5 - 2 - 3, the first footer's type.
        return TYPE_FOOTER_BASE + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            // The header index is recovered from the type, so the holder wraps the same stored
            // View object rather than inflating a new one.
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE)) {
            };
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new RecyclerView.ViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - mHeaderViews.size();
        // Header and footer holders are not bound; their views are shown as stored.
        if (innerPosition >= 0 && innerPosition < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + mFooterViews.size();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        // ArrayList.remove drops only the first equal entry; a view not in the list leaves it
        // unchanged but still triggers a refresh.
        mHeaderViews.remove(view);
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {
        mFooterViews.remove(view);
        notifyDataSetChanged();
    }

    /**
     * 第一个头部 view
     */
    public View getHeaderView() {
        // Throws IndexOutOfBoundsException when no header has been added; getFooterView does the
        // same for footers.
        return mHeaderViews.get(0);
    }

    /**
     * 第一个底部 view
     */
    public View getFooterView() {
        return mFooterViews.get(0);
    }
}
