/*
 * A slider puzzle on the view's image. A square piece is cut from a random spot, the spot is
 * darkened, and the piece is drawn at the same height but at the horizontal offset set through
 * setCurrentSwipeValue. A new puzzle is made on every size change or call to createCaptcha. The
 * caller moves the offset, normally within 0..getMaxSwipeValue(), and calls matchCaptcha, which
 * compares the offset with the spot's x and reports success or failure.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.Random;

/**
 * 滑动拼图验证码：图上随机挖出一块缺口，拖动值把拼块从左边移过去，松手时与缺口位置比对
 */
public class SwipeCaptchaView extends AppCompatImageView {
    private final Random random = new Random();
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int captchaSize;
    private int captchaX;
    private int captchaY;
    private int swipeValue;
    private Bitmap pieceBitmap;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
        shadowPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createCaptcha();
    }

    /**
     * 重新随机缺口位置并截出拼块，拼块回到最左边
     */
    public void createCaptcha() {
        Drawable drawable = getDrawable();
        if (getWidth() == 0 || getHeight() == 0 || drawable == null) {
            return;
        }
        // For a 400×200 view the piece is 50 px, captchaX falls in 50..349 and captchaY in 0..149,
        // so the gap lies right of the piece's start and inside the view.
        captchaSize = Math.min(getWidth(), getHeight()) / 4;
        // 缺口不与起点重叠
        captchaX = captchaSize + random.nextInt(getWidth() - 2 * captchaSize);
        captchaY = random.nextInt(getHeight() - captchaSize);
        // The drawable is rendered at view size, as FIT_XY shows it, so the cut piece holds the
        // same pixels as the darkened gap.
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(new Canvas(full));
        pieceBitmap = Bitmap.createBitmap(full, captchaX, captchaY, captchaSize, captchaSize);
        resetCaptcha();
    }

    /**
     * 拼块回到最左边
     */
    public void resetCaptcha() {
        swipeValue = 0;
        invalidate();
    }

    public int getMaxSwipeValue() {
        return getWidth() - captchaSize;
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = value;
        invalidate();
    }

    /**
     * 拼块与缺口相差不超过拼块边长的十分之一算成功
     */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || pieceBitmap == null) {
            return;
        }
        // With a 50 px piece the tolerance is 5 px, and pieces under 40 px still get 3 px.
        if (Math.abs(swipeValue - captchaX) <= Math.max(captchaSize / 10, 3)) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pieceBitmap == null) {
            return;
        }
        // The gap's shadow is drawn first, then the piece and its white outline, so the piece
        // stays visible when it covers the gap.
        canvas.drawRect(captchaX, captchaY, captchaX + captchaSize, captchaY + captchaSize, shadowPaint);
        canvas.drawBitmap(pieceBitmap, swipeValue, captchaY, null);
        canvas.drawRect(swipeValue, captchaY, swipeValue + captchaSize, captchaY + captchaSize, borderPaint);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView captchaView);
    }
}
