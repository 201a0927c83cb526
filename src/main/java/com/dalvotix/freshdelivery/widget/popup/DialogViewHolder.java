/*
 * Finds views inside one inflated layout by id and caches each result; its small setters are used
 * by BasePopupWindow subclasses from convertView.
 */
package com.dalvotix.freshdelivery.widget.popup;

import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog的ViewHolder
 */
public class DialogViewHolder {

    /**
     * Cache from id to view; a lookup that finds nothing is stored as null and tried again on the
     * next call.
     */
    private SparseArray<View> views;
    private View convertView;

    private DialogViewHolder(View view) {
        convertView = view;
        views = new SparseArray<>();
    }

    public static DialogViewHolder create(View view) {

        return new DialogViewHolder(view);
    }

    /**
     * 获取item中的其他控件
     */
    public <T extends View> T getViewById(@IdRes int viewId) {
        // 用来存储item中的控件
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }


    /**
     * 设置TextView的显示内容
     */
    public void setText(int viewId, String value) {
        // 获取item中的控件
        View view = getViewById(viewId);
        // Null or empty text is skipped, which leaves the current text in place.
        if (view instanceof TextView && !TextUtils.isEmpty(value)) {
            // 设置内容
            ((TextView) view).setText(value);
        }
    }


    /**
     * 设置TextView的文字颜色
     */
    public void setTextColor(int viewId, @ColorInt int value) {
        // 获取item中的控件
        View view = getViewById(viewId);
        // A colour of 0 (fully transparent) is treated as no colour and skipped, so this method
        // cannot set that colour.
        if (view instanceof TextView && value != 0) {
            // 设置颜色
            ((TextView) view).setTextColor(value);
        }
    }

    /**
     * 设置view的背景资源
     *
     * @param viewId     ：view的id
     * @param resourceId ：背景资源的id
     */
    public void setBackgroundResource(int viewId, int resourceId) {
        View view = getViewById(viewId);
        view.setBackgroundResource(resourceId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getViewById(viewId);
        view.setBackgroundColor(color);
    }


    /**
     * 为控件添加点击监听器
     */
    public final void setOnClickListener(int viewId, View.OnClickListener listener) {
        // 获取item中的控件
        View view = getViewById(viewId);
        view.setOnClickListener(listener);
    }


}
