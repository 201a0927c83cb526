// Stand-in for flowlayout's TagAdapter (com.zhy.view.flowlayout): the data behind a TagFlowLayout, one tag view
// per item from getView, with the positions to start selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    final Set<Integer> mPreSelected = new HashSet<>();
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    T getItem(int position) {
        return mDatas.get(position);
    }

    public void setSelectedList(int... positions) {
        mPreSelected.clear();
        for (int p : positions) {
            mPreSelected.add(p);
        }
        notifyDataChanged();
    }

    /** Rebuilds the tag views (after the list changed); the selection goes back to setSelectedList's. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }
}
