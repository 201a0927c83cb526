// Stand-in for QMUI's QMUIDialog (com.qmuiteam.qmui.widget.dialog): a white dialog with a title, a message
// and a row of action words; each action calls its listener with the dialog and the action's index.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private final List<CharSequence> mActionTexts = new ArrayList<>();
        private final List<ActionListener> mActionListeners = new ArrayList<>();
        private boolean mCanceledOnTouchOutside = true;

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(int resId) {
            mTitle = mContext.getString(resId);
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(CharSequence text, ActionListener listener) {
            mActionTexts.add(text);
            mActionListeners.add(listener);
            return this;
        }

        public MessageDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(mContext);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            // A title view is added even when no title was set, which leaves a blank bold line;
            // QMUI's builder adds a title view only when the title is non-empty.
            TextView title = text(mTitle, 17, Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            box.addView(title);
            // Likewise, the message view is always added, while QMUI's MessageDialogBuilder adds
            // it only for a non-empty message.
            TextView message = text(mMessage, 15, Color.DKGRAY);
            message.setPadding(0, pad / 2, 0, pad / 2);
            box.addView(message);
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActionTexts.size(); i++) {
                TextView action = text(mActionTexts.get(i), 15, Color.parseColor("#FF3914"));
                action.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                final int index = i;
                action.setOnClickListener(v -> mActionListeners.get(index).onClick(dialog, index));
                actions.addView(action);
            }
            box.addView(actions);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            return dialog;
        }

        private TextView text(CharSequence s, int sp, int color) {
            TextView tv = new TextView(mContext);
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            tv.setTextColor(color);
            return tv;
        }
    }
}
