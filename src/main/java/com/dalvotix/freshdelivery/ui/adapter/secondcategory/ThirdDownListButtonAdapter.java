/*
 * Supplies button-style rows from item_second_category_down_list as a BaseCheckedAdapter subclass.
 * ListItemHolder puts the text on its Button, uses that Button as the click target, and recolors
 * the button's text, border and fill whenever its checked state changes.
 */
package com.dalvotix.freshdelivery.ui.adapter.secondcategory;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.BaseCheckedAdapter;

public class ThirdDownListButtonAdapter extends BaseCheckedAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_second_category_down_list, parent, false);
        return new ListItemHolder(view);
    }

    /**
     * Declared static, so it takes its Context from the button rather than from an enclosing
     * adapter instance.
     */
    public static class ListItemHolder extends BaseViewHolder {
        public Button bt;

        public ListItemHolder(@NonNull View view) {
            super(view);
            bt = view.findViewById(R.id.list_item_bt);
        }

        @Override
        public void updateView(String text) {
            bt.setText(text);
        }

        @Override
        public View getClickedView() {
            return bt;
        }

        @Override
        public void setCheckStatus(boolean check) {
            if (check) {
                bt.setTextColor(Color.parseColor("#FF3914"));
                // The cast requires the layout to give list_item_bt a QMUIRoundButtonDrawable
                // background; any other background throws a ClassCastException here.
                QMUIRoundButtonDrawable qmuiRoundButtonDrawable = (QMUIRoundButtonDrawable) bt.getBackground();
                // The 1 dp border width is converted to pixels for the device density; for
                // example, it becomes 3 px at a density of 3.0.
                qmuiRoundButtonDrawable.setStrokeData(QMUIDisplayHelper.dp2px(bt.getContext(), 1), ColorStateList.valueOf(Color.parseColor("#FF3914")));
                qmuiRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#FFF3F2")));
            } else {
                // Both branches set the same three properties with the same 1 dp border, so only
                // the colors differ. A recycled button is therefore fully restyled on every check
                // change.
                bt.setTextColor(Color.parseColor("#666666"));
                QMUIRoundButtonDrawable qmuiRoundButtonDrawable = (QMUIRoundButtonDrawable) bt.getBackground();
                qmuiRoundButtonDrawable.setStrokeData(QMUIDisplayHelper.dp2px(bt.getContext(), 1), ColorStateList.valueOf(Color.parseColor("#B3B3B3")));
                qmuiRoundButtonDrawable.setBgData(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            }
        }

    }
}
