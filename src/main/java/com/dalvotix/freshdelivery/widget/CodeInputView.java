/*
 * Takes a numeric code of up to six digits through a normal EditText whose own text, cursor and
 * background are made invisible, and paints each digit in its own square box. A TextWatcher
 * repaints after every edit and calls the listener each time the text reaches six characters, so
 * deleting a digit and typing it again fires onComplete again.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 6位验证码输入框：输入框本身不显示文字，每位数字画在自己的方框里，输满6位回调一次
 */
public class CodeInputView extends AppCompatEditText {
    private static final int CODE_LENGTH = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener listener;

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at six characters, so the length check in
        // afterTextChanged is met only by a full code and never exceeded.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The box outline is 2 dp wide, and onDraw subtracts this width from the height so a
        // full-height box keeps its stroke inside the view.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(22 * getResources().getDisplayMetrics().scaledDensity);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用super，输入的文字只在方框里画一次
        float gap = getWidth() / (float) CODE_LENGTH;
        // For a 600×60 view at density 2: gap is 100, side is min(80, 56) = 56, top is 2, and box
        // i starts at 100·i + 22.
        float side = Math.min(gap * 0.8f, getHeight() - boxPaint.getStrokeWidth());
        float top = (getHeight() - side) / 2;
        String code = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from half the height
        // centres the glyphs vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = gap * i + (gap - side) / 2;
            // 当前要输入的那一位用红框
            boxPaint.setColor(i == code.length() ? Color.parseColor("#FF3914") : Color.parseColor("#CCCCCC"));
            canvas.drawRect(left, top, left + side, top + side, boxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), left + side / 2, baseline, textPaint);
            }
        }
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * 清空已输入的验证码
     */
    public void deleteAllText() {
        // Clearing goes through the TextWatcher, which repaints, and a length of 0 does not call
        // the listener.
        setText("");
    }

    public interface OnInputListener {
        void onComplete(String code);
    }
}
