/*
 * Static helpers that act on a RecyclerView only when its adapter is a HeaderRecyclerviewAdapter;
 * with any other adapter or none, the view methods do nothing and the position methods return the
 * holder's raw position. Headers and footers are kept to one each: the add methods do nothing
 * while one exists, and the remove methods drop the current one. The position methods subtract the
 * header count, so callers get an index into their own data.
 */
package com.dalvotix.freshdelivery.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerviewUtils {
    //设置头部view
    public static void setHeaderView(RecyclerView recyclerView, View view){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // instanceof is false for null, so a RecyclerView without an adapter falls through as
        // well.
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            // A second call while a header is present is ignored, even with a different view;
            // remove the old one first to swap it.
            if (headerAdapter.getHeaderViewsCount() == 0){
                headerAdapter.addHeaderView(view);
            }
        }
    }

    //设置底部view
    public static void setFooterView(RecyclerView recyclerView, View view){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            if (headerAdapter.getFooterViewsCount() == 0){
                headerAdapter.addFooterView(view);
            }
        }
    }

    //移除底部view
    public static void removeFooterView(RecyclerView recyclerView){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            if (headerAdapter.getFooterViewsCount() > 0){
                // Removes the footer the adapter reports, so at most one is removed per call.
                headerAdapter.removeFooterView(headerAdapter.getFooterView());
            }
        }
    }

    //移除头部view
    public static void removeHeaderView(RecyclerView recyclerView){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            if (headerAdapter.getHeaderViewsCount() > 0){
                headerAdapter.removeHeaderView(headerAdapter.getHeaderView());
            }
        }
    }

    //获取Item的位置
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            int headerViewsCount = headerAdapter.getHeaderViewsCount();
            if (headerViewsCount > 0){
                // Example: with one header, a holder at layout position 3 maps to data index 2,
                // and the header's own holder maps to -1.
                return viewHolder.getLayoutPosition() - headerViewsCount;
            }
        }
        return viewHolder.getLayoutPosition();
    }

    //获取Item的位置
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderRecyclerviewAdapter){
            HeaderRecyclerviewAdapter headerAdapter = (HeaderRecyclerviewAdapter) adapter;
            int headerViewsCount = headerAdapter.getHeaderViewsCount();
            if (headerViewsCount > 0){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no
                // position; with one header that becomes -2 here, so callers should treat any
                // negative result as no position.
                return viewHolder.getAdapterPosition() - headerViewsCount;
            }
        }
        return viewHolder.getAdapterPosition();
    }
}
