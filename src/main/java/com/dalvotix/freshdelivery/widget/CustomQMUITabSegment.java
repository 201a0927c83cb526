/*
 * Subclasses QMUITabSegment with only the single-Context constructor, adding no behaviour of its
 * own.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;

import com.qmuiteam.qmui.widget.QMUITabSegment;

public class CustomQMUITabSegment extends QMUITabSegment {
    public CustomQMUITabSegment(Context context) {
        super(context);
    }
}
