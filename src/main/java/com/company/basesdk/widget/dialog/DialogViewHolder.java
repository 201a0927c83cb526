/*
 * Wraps a dialog's inflated root view and caches child lookups by id in a SparseArray, so repeated
 * access to a view skips findViewById. Each setter fetches its view through that cache, then
 * applies text, text colour, background or a click listener.
 */
package com.company.basesdk.widget.dialog;

import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Enhanced ViewHolder
 */
public class DialogViewHolder {
    private View convertView;
    private SparseArray<View> views;

    private DialogViewHolder(View view) {
        convertView = view;
        views = new SparseArray<>();
    }

    public static DialogViewHolder create(View convertView) {

        return new DialogViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(@IdRes int id) {
        // An id that isn't found caches null, so the next call for that id searches the tree
        // again.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // The unchecked cast fails with ClassCastException at the caller if T doesn't match the
        // found view.
        return (T) view;
    }


    public void setText(int index, String text) {
        View view = getViewById(index);
        // Null or empty text leaves the current text unchanged, and ids of views that aren't
        // TextViews are ignored.
        if (view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
    }

    public void setTextColor(int index, @ColorInt int color) {
        View view = getViewById(index);
        // Colour 0 is treated as "no colour" and skipped, so fully transparent black can't be set
        // this way.
        if (view instanceof TextView && color != 0) {
            ((TextView) view).setTextColor(color);
        }
    }

    public void setBackgroundResource(int id, int backgroundRes) {
        View view = getViewById(id);
        // An id missing from the layout gives null here, and this call then throws
        // NullPointerException.
        view.setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int id, int color) {
        View view = getViewById(id);
        view.setBackgroundColor(color);
    }


    public final void setOnClickListener(int viewId, View.OnClickListener listener) {
        getViewById(viewId).setOnClickListener(listener);
    }

}
