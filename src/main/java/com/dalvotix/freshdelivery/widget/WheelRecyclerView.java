/*
 * A vertical wheel picker: a snap helper stops scrolling with one row centred, and that row's item
 * is the selection. The adapter pads the data with two blank rows at each end, so adapter position
 * p shows data index p - 2, and the OnDataSetCallBack fills in the text of each real row. When
 * scrolling stops, the whole list is rebound so that only the centred row gets the dark colour.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择列表：停在中间的一项为选中项，上下各留两个空位，让首尾两项也能滚到中间
 */
public class WheelRecyclerView extends RecyclerView {
    private static final int EMPTY_COUNT = 2;
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    private OnDataSetCallBack onDataSetCallBack;

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = QMUIDisplayHelper.dp2px(context, 42);
        setLayoutManager(new LinearLayoutManager(context));
        new LinearSnapHelper().attachToRecyclerView(this);
        setAdapter(new WheelAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 停下后刷新选中项的颜色
                if (newState == SCROLL_STATE_IDLE) {
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    public void setData(List<?> data) {
        // Null is stored as an empty list, so the adapter and getSelectedObj never see a null
        // list.
        this.data = data == null ? new ArrayList<>() : data;
        getAdapter().notifyDataSetChanged();
    }

    public void setOnDataSetCallBack(OnDataSetCallBack onDataSetCallBack) {
        this.onDataSetCallBack = onDataSetCallBack;
        // Rebinding lets the rows already shown get their text from the new callback.
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 当前停在中间的数据，没有数据时为null
     */
    public Object getSelectedObj() {
        if (data.isEmpty()) {
            return null;
        }
        return data.get(getSelectedIndex());
    }

    private int getSelectedIndex() {
        View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        // The child under the centre gives the index, e.g. adapter position 4 is data index 2; a
        // blank padding row or no child is clamped into 0..size-1.
        int index = center == null ? 0 : getChildAdapterPosition(center) - EMPTY_COUNT;
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    private class WheelAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            int index = position - EMPTY_COUNT;
            if (index < 0 || index >= data.size()) {
                // Blank rows skip both the colouring and the callback.
                textView.setText("");
                return;
            }
            textView.setTextColor(index == getSelectedIndex() ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
            if (onDataSetCallBack != null) {
                onDataSetCallBack.onSetData(data.get(index), textView);
            }
        }

        @Override
        public int getItemCount() {
            // Data rows plus two blank rows before and two after, so 3 items give 7 rows.
            return data.size() + 2 * EMPTY_COUNT;
        }
    }

    public interface OnDataSetCallBack {
        void onSetData(Object objData, TextView targetView);
    }
}
