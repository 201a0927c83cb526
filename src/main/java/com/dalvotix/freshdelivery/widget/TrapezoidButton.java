/*
 * Draws a two-option selector: the chosen half is a white trapezoid with a slanted inner edge, and
 * the other half is a lower grey rounded tab, each with an icon and a label. The index field holds
 * the choice, 0 for left and 1 for right. onDraw reads it; touch handling and the setCheck methods
 * write it and report it to the registered OnItemSelectListener, while the setSelect methods write
 * it and request a redraw. All geometry derives from middle, computed once from the screen width
 * at construction.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;

public class TrapezoidButton extends View {

    private Paint mCheckPaint;
    private Paint mNormalPaint;
    private Paint mCheckTextPaint;
    private Paint mUncheckTextPaint;
    private Context mContext;

    /**
     * Half the drawing width and the x where the slant is centred: on a 1080-px screen where 20dp
     * is 60px, middle is (1080 - 60) / 2 = 510, so the control spans 0..1020.
     */
    private int middle;
    /**
     * Full height of the control; the grey tabs start radius lower, so the selected half stands
     * taller.
     */
    private int checkHeight;
    private int radius;
    /**
     * Half the horizontal run of the slanted divider, which goes from middle - space to middle +
     * space across the full height.
     */
    private int space;
    /**
     * Sizes in dp, read only by init, so changing them after construction leaves the text paints
     * unchanged.
     */
    private int selectTextSize = 15;
    private int unSelectTextSize = 15;

    /**
     * Selected half: 0 left, 1 right; only these two values are ever assigned, and onDraw draws
     * nothing for any other.
     */
    private int index = 0;

    public TrapezoidButton(Context context) {
        this(context, null);
    }

    public TrapezoidButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrapezoidButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Uses the screen width, not the measured width, so all drawing assumes the view is laid
        // out middle * 2 pixels wide.
        middle = (QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 20)) / 2;
        checkHeight = QMUIDisplayHelper.dp2px(mContext, 40);
        radius = QMUIDisplayHelper.dp2px(mContext, 5);
        space = QMUIDisplayHelper.dp2px(mContext, 10);

        mCheckPaint = new Paint();
        mCheckPaint.setColor(Color.parseColor("#FFFFFF"));
        mCheckPaint.setStyle(Paint.Style.FILL);
        mCheckPaint.setAntiAlias(true);
        mCheckPaint.setStrokeCap(Paint.Cap.ROUND);
        mCheckPaint.setStrokeWidth(4);

        mNormalPaint = new Paint();
        mNormalPaint.setColor(Color.parseColor("#EFEFEF"));
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setAntiAlias(true);
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setStrokeWidth(4);

        mCheckTextPaint = new Paint();
        mCheckTextPaint.setStyle(Paint.Style.FILL);
        mCheckTextPaint.setAntiAlias(true);
        mCheckTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mCheckTextPaint.setStrokeWidth(1);
        mCheckTextPaint.setColor(Color.parseColor("#333333"));
        mCheckTextPaint.setTextSize(QMUIDisplayHelper.dp2px(mContext, selectTextSize));

        mUncheckTextPaint = new Paint();
        mUncheckTextPaint.setStyle(Paint.Style.FILL);
        mUncheckTextPaint.setAntiAlias(true);
        mUncheckTextPaint.setStrokeCap(Paint.Cap.ROUND);
        mUncheckTextPaint.setStrokeWidth(1);
        mUncheckTextPaint.setColor(Color.parseColor("#848791"));
        mUncheckTextPaint.setTextSize(QMUIDisplayHelper.dp2px(mContext, unSelectTextSize));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only a wrap_content height triggers the fixed size: height becomes checkHeight, and
        // width becomes middle * 2 only if it is also wrap_content; an exact height leaves both
        // specs as given.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(checkHeight, MeasureSpec.EXACTLY);

            if (widthSpecMode == MeasureSpec.AT_MOST) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(middle * 2, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grey half first, then the white trapezoid over it, so the grey tab's rounded inner
        // corners end up under the slant; reversing the order would leave them visible.
        if (index == 0) {
            drawRightNormal(canvas);
            drawLeftCheck(canvas);
        } else if (index == 1) {
            drawLeftNormal(canvas);
            drawRightCheck(canvas);
        }
    }


    private void drawLeftNormal(Canvas canvas) {
        //绘制圆角矩形(左上，右上，右下)
        RectF oval = new RectF(0, radius, middle + space + radius, checkHeight);
        // The rect runs radius past middle + space, so its rounded right corners lie under the
        // right trapezoid drawn after it; only the left corners stay visible.
        canvas.drawRoundRect(oval, radius, radius, mNormalPaint);

        //左下角补成直角
        Path path = new Path();
        path.moveTo(0, checkHeight - radius);
        path.lineTo(0, checkHeight);
        path.lineTo(radius, checkHeight);
        path.close();
        canvas.drawPath(path, mNormalPaint);

        //配送上门
        Bitmap bitmapLeft = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_delivery_normal);
        // Icon at 46dp and label baseline at 26dp from the left edge, the same positions
        // drawLeftCheck uses, so the content stays put when the selection flips.
        canvas.drawBitmap(bitmapLeft, QMUIDisplayHelper.dp2px(mContext, 46), QMUIDisplayHelper.dp2px(mContext, 13), mCheckPaint);
        canvas.drawText("配送上门", QMUIDisplayHelper.dp2px(mContext, 74), QMUIDisplayHelper.dp2px(mContext, 26), mUncheckTextPaint);

    }

    private void drawRightNormal(Canvas canvas) {
        //绘制圆角矩形(左上，右上，左下)
        RectF oval = new RectF(middle - space - radius, radius, middle * 2, checkHeight);
        // Mirrors drawLeftNormal: starting at middle - space - radius puts the rounded left
        // corners beneath the left trapezoid.
        canvas.drawRoundRect(oval, radius, radius, mNormalPaint);

        //右下角补成直角
        Path path = new Path();
        path.moveTo(middle * 2 - radius, checkHeight);
        path.lineTo(middle * 2, checkHeight);
        path.lineTo(middle * 2, checkHeight - radius);
        path.close();
        canvas.drawPath(path, mNormalPaint);

        //到店自提
        Bitmap bitmapRight = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_pick_normal);
        // Offsets are measured from middle + space, the slant's outer end, and match
        // drawRightCheck.
        canvas.drawBitmap(bitmapRight, middle + space + QMUIDisplayHelper.dp2px(mContext, 40), QMUIDisplayHelper.dp2px(mContext, 13), mCheckPaint);
        canvas.drawText("到店自提", middle + space + QMUIDisplayHelper.dp2px(mContext, 64), QMUIDisplayHelper.dp2px(mContext, 25), mUncheckTextPaint);
    }

    /**
     * Sets the choice and notifies the listener without invalidate, unlike setSelectLeft, which
     * redraws without notifying.
     */
    public void setCheckLeft() {
        index = 0;
        onClick();
    }

    public void setCheckRight() {
        index = 1;
        onClick();
    }

    /**
     * Redraws with the left half selected and never calls the listener, so no selection callback
     * fires.
     */
    public void setSelectLeft(){
        index = 0;
        invalidate();
    }

    public void setSelectRight(){
        index = 1;
        invalidate();
    }

    private void drawRightCheck(Canvas canvas) {
        //右上角弧形
        RectF checkedOval = new RectF(middle * 2 - radius * 2, 0, middle * 2, radius * 2);
        // With a fill style and useCenter false, the arc fills the segment between the corner
        // curve and its chord. The path below closes along that same chord, from (middle * 2 -
        // radius, 0) to (middle * 2, radius), so together they form the rounded top-right corner.
        canvas.drawArc(checkedOval, 270, 90, false, mCheckPaint);

        Path path = new Path();
        path.moveTo(middle * 2, radius);
        path.lineTo(middle * 2, checkHeight);
        // Bottom edge starts at middle - space and top edge at middle + space, giving the slant
        // mirrored from drawLeftCheck.
        path.lineTo(middle - space, checkHeight);
        path.lineTo(middle + space, 0);
        path.lineTo(middle * 2 - radius, 0);
        path.close();
        canvas.drawPath(path, mCheckPaint);

        //到店自提
        Bitmap bitmapLeft = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_pick_select);
        canvas.drawBitmap(bitmapLeft, middle + space + QMUIDisplayHelper.dp2px(mContext, 40), QMUIDisplayHelper.dp2px(mContext, 13), mCheckPaint);


        //打字
        canvas.drawText("到店自提", middle + space + QMUIDisplayHelper.dp2px(mContext, 64), QMUIDisplayHelper.dp2px(mContext, 25), mCheckTextPaint);
    }

    private void drawLeftCheck(Canvas canvas) {

        //左上角弧形
        RectF checkedOval = new RectF(0, 0, radius * 2, radius * 2);
        // The arc from 180 to 270 degrees covers the top-left quarter; with the path's chord from
        // (0, radius) to (radius, 0), it rounds that corner.
        canvas.drawArc(checkedOval, 180, 90, false, mCheckPaint);

        Path path = new Path();
        path.moveTo(radius, 0);
        path.lineTo(middle - space, 0);
        path.lineTo(middle + space, checkHeight);
        path.lineTo(0, checkHeight);
        path.lineTo(0, radius);
        path.close();
        canvas.drawPath(path, mCheckPaint);

        //配送上门
        Bitmap bitmapLeft = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_delivery_select);
        canvas.drawBitmap(bitmapLeft, QMUIDisplayHelper.dp2px(mContext, 46), QMUIDisplayHelper.dp2px(mContext, 13), mCheckPaint);

        //打字
        canvas.drawText("配送上门", QMUIDisplayHelper.dp2px(mContext, 74), QMUIDisplayHelper.dp2px(mContext, 26), mCheckTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // A touch exactly at middle counts as left. index changes here without invalidate,
                // so the highlight follows only on a later redraw, such as one requested by
                // setSelectLeft or setSelectRight.
                if (x <= middle) {
                    index = 0;
                } else {
                    index = 1;
                }

                // Returning true on DOWN keeps MOVE and UP coming to this view; the last position
                // before release decides the index reported at UP.
                return true;
            case MotionEvent.ACTION_UP:
                onClick();
                return true;
        }
        // Other actions, including cancel, go to View without notifying the listener.
        return super.onTouchEvent(event);
    }

    private void onClick() {
        // With no listener registered, a selection is silently dropped.
        if (null != listener) {
            listener.onItemSelect(index);
        }
    }

    private OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        /**
         * Receives 0 for the left half or 1 for the right.
         */
        void onItemSelect(int index);
    }
}
