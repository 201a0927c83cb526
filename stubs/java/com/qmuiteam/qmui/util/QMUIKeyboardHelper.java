// Stand-in for QMUI's QMUIKeyboardHelper (com.qmuiteam.qmui.util): shows and hides the soft keyboard, and tells
// a listener when the keyboard opens or closes (the visible window area shrinking by more than 100dp).
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class QMUIKeyboardHelper {

    public static void showKeyboard(EditText editText, boolean delay) {
        editText.requestFocus();
        Runnable show = () -> ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        if (delay) {
            editText.postDelayed(show, 200);
        } else {
            show.run();
        }
    }

    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setVisibilityEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        View root = activity.findViewById(android.R.id.content);
        int threshold = QMUIDisplayHelper.dp2px(activity, 100);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean mVisible;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                int height = root.getRootView().getHeight() - r.bottom;
                boolean visible = height > threshold;
                if (visible != mVisible) {
                    mVisible = visible;
                    if (listener.onVisibilityChanged(visible, height)) {
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    public interface KeyboardVisibilityEventListener {
        /** Returns true to stop listening. */
        boolean onVisibilityChanged(boolean isOpen, int heightDiff);
    }
}
