// Stand-in for QMUI's QMUIEmptyView (com.qmuiteam.qmui.widget): a centred state panel for loading, empty or
// error pages: a spinner (qmui_show_loading), a title (qmui_title_text) and a detail line (qmui_detail_text),
// shown and hidden with show() and hide().
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.R;

public class QMUIEmptyView extends FrameLayout {

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.QMUIEmptyView);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        if (a.getBoolean(R.styleable.QMUIEmptyView_qmui_show_loading, false)) {
            box.addView(new ProgressBar(context));
        }
        addText(box, a.getString(R.styleable.QMUIEmptyView_qmui_title_text), 16, "#333333");
        addText(box, a.getString(R.styleable.QMUIEmptyView_qmui_detail_text), 14, "#999999");
        a.recycle();
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static void addText(LinearLayout box, String text, int sp, String color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView tv = new TextView(box.getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, (int) (8 * box.getResources().getDisplayMetrics().density), 0, 0);
        box.addView(tv);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
