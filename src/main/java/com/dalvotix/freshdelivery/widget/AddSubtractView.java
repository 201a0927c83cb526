/*
 * Quantity stepper inflated from a layout with a minus button, an editable number field and a plus
 * button. A plus or minus click first re-reads the typed text into goodsCount, steps it by one,
 * and displays the result clamped to [minGoodsNum, maxGoodsNum]. An over-limit listener hears when
 * a value falls outside those bounds, and a click listener hears about each step. Pressing done on
 * the keyboard commits the typed number to the input-complete listener and hides the keyboard.
 * Callers set the bounds and the starting value through the three-argument setNumber.
 */
package com.dalvotix.freshdelivery.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

public class AddSubtractView extends LinearLayout implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {
    QMUIAlphaImageButton addTv;
    QMUIAlphaImageButton subtractTv;
    EditText numberEt;

    /**
     * Bounds for the displayed value, defaulting to 1 and 999. They are public, so they can also
     * be changed directly instead of through setNumber.
     */
    public int minGoodsNum = 1;
    public int maxGoodsNum = 999; // 默认最大值为999

    /**
     * The current count. It is overwritten from the text field before each step and by every
     * setNumberEtStr(int) call.
     */
    int goodsCount = 1;
    String numStr = "1";
    OnAddOrSubtractClickedListener addOrSubtractClickedListener; // 加号和减号监听
    OnOverLimitedListener overLimitedListener; //超过限制监听器
    OnNumberEtInputCompleteListener numberEtInputCompleteListener; //InputComplete

    public AddSubtractView(Context context) {
        super(context);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public AddSubtractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }



    /**
     * Called by both constructors. The view ids must exist in view_add_subtract, or the casts and
     * listener calls below fail.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_add_subtract, this);
        addTv = (QMUIAlphaImageButton)findViewById(R.id.add);
        subtractTv = (QMUIAlphaImageButton)findViewById(R.id.substract);
        numberEt = (EditText) findViewById(R.id.number);
        if (Build.VERSION.SDK_INT >= 17)
            numberEt.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        numberEt.setGravity(Gravity.CENTER);

        addTv.setOnClickListener(this);
        subtractTv.setOnClickListener(this);
        numberEt.setOnEditorActionListener(this);
        numberEt.addTextChangedListener(this);
        numberEt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Clicks are ignored whenever PengUtils.isSameTime() returns true.
        if (PengUtils.isSameTime()){
            return;
        }

        // This local shadows the field; the add and subtract cases write it back to
        // this.goodsCount themselves.
        int goodsCount = 1;
        switch (view.getId()) {
            // Tapping the number field only acts when it is empty, and then refills it with 1.
            case R.id.number:
                String inputStr = getNumberEtStr();
                if (TextUtils.isEmpty(inputStr)){
                    setNumber(1);
                    return;
                }
                break;

            case R.id.add:
                inputStr = getNumberEtStr();
                if (TextUtils.isEmpty(inputStr)){
                    setNumber(1);
                    return;
                }
                // Re-reading the text first makes a value typed without pressing done the base for
                // the step. Example: typed "5" then plus gives 6.
                updateGoosnumByEtStr();
                goodsCount = this.goodsCount + 1;
                this.goodsCount = goodsCount;
                setNumber(this.goodsCount);
                // setNumber has already stored the clamped value, so the add callback receives it.
                // Example: at 999 it gets 999.
                if (addOrSubtractClickedListener != null) addOrSubtractClickedListener.onAddClicked(this.goodsCount);
                break;
            case R.id.substract:
                inputStr = getNumberEtStr();
                if (TextUtils.isEmpty(inputStr)){
                    setNumber(1);
                    return;
                }
                updateGoosnumByEtStr();
                goodsCount = this.goodsCount - 1;
                this.goodsCount = goodsCount;
                setNumber(this.goodsCount);
                // This callback receives the local, unclamped value. Example: at a minimum of 1 it
                // gets 0 while the field shows 1.
                if (addOrSubtractClickedListener != null) addOrSubtractClickedListener.onSubtractClicked(goodsCount);
                break;
        }
    }


    //EditText用户触发OnEditorActionListener EditorInfo.IME_NULL是由于按了回车键，而IME_ACTION_DONE是由于按了完成键
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The enter key only consumes the event and records the time; it commits nothing. Done is
        // ignored within spaceTime of the last action. Otherwise it commits the text and hides the
        // keyboard, but only if the text was not empty. Returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_NULL) {
            if (System.currentTimeMillis() - lastSysTime < spaceTime) return true;
            lastSysTime = System.currentTimeMillis();
            return true;
        }else if (actionId == EditorInfo.IME_ACTION_DONE){
            if (System.currentTimeMillis() - lastSysTime < spaceTime) return true;
            lastSysTime = System.currentTimeMillis();
            if (!setInputComplete(getNumberEtStr())) return true;
            //输入完成后收起软键盘
            PengUtils.hideSoftInput(this);
            return true;
        }else return false;
    }

    public void setAddOrSubtractClickedListener(OnAddOrSubtractClickedListener addOrSubtractClickedListener) {
        this.addOrSubtractClickedListener = addOrSubtractClickedListener;
    }

    public void setOverLimitedListener(OnOverLimitedListener overLimitedListener) {
        this.overLimitedListener = overLimitedListener;
    }

    public void setOnNumberInputCompleted(OnNumberEtInputCompleteListener onNumberInputCompleted) {
        this.numberEtInputCompleteListener = onNumberInputCompleted;
    }

    /**
     * Returns false, with no callback, for empty text. Otherwise it reports the parsed count
     * without clamping it, so a typed 5000 is passed on as 5000.
     */
    public boolean setInputComplete(String inputStr) {
        if (TextUtils.isEmpty(inputStr)) return false;
        updateGoosnumByEtStr();
        if (numberEtInputCompleteListener != null) numberEtInputCompleteListener.onInputCompleted(goodsCount);
        return true;
    }


    /**
     * 设置数字及上下限
     * @param goodsNum
     * @param furthurSubGoodsNum
     * @param furthurAddGoodsNum
     */
    public void setNumber(int goodsNum, int furthurSubGoodsNum, int furthurAddGoodsNum) {
        // A negative minimum is ignored. A maximum is accepted only if it is at least the minimum,
        // which may just have been updated. Example: setNumber(3, 2, 10) sets the bounds to 2..10.
        // goodsNum itself is neither clamped nor sent to the over-limit listener.
        if (furthurSubGoodsNum >= 0) minGoodsNum = furthurSubGoodsNum;
        if (furthurAddGoodsNum >= minGoodsNum) maxGoodsNum = furthurAddGoodsNum;

        if (numberEt != null) setNumberEtStr(goodsNum);

        this.goodsCount = goodsNum;
        this.numStr = this.goodsCount + "";
    }

    /**
     * Clamps only what is shown and notifies the over-limit listener. With bounds 1..999, goodsNum
     * 0 shows 1 and calls onLessThanMingoodsNum(0, 1). numStr keeps the raw 0, but
     * setNumberEtStr(int) stores the clamped 1 in goodsCount.
     */
    private void setNumber(int goodsNum) {
        numStr = goodsNum + "";
        //先把其显示的值封住上下限
        int delta = goodsNum;
        //上下限，这边是可以加以更改的地方,用户手动设置限定最大值，设置默认，限定最小值是1
        if (goodsNum < minGoodsNum){
            delta = minGoodsNum;
            if (overLimitedListener != null) overLimitedListener.onLessThanMingoodsNum(goodsNum, minGoodsNum);
        }
        if (goodsNum > maxGoodsNum) {
            delta = maxGoodsNum;
            if (overLimitedListener != null) overLimitedListener.onMoreThanMaxgoodsNum(goodsNum, maxGoodsNum);
        }

        //goodsCount = 总值，该变的还是要变，但是其显示的number要限定
        if (numberEt != null)setNumberEtStr(delta);
    }


    /**
     * Null is ignored; the cursor is moved to the end of the new text.
     */
    private void setNumberEtStr(String delta) {
        if (delta == null) return;
        if (numberEt != null) {
            numberEt.setText(delta);
            numberEt.setSelection(delta.length());
        }
    }

    /**
     * The text comes from PengUtils.getGoodsNumberShow, while goodsCount stores the raw int, even
     * when numberEt is null.
     */
    public void setNumberEtStr(int goodsCount) {
        if (numberEt != null) {
            String countStr = PengUtils.getGoodsNumberShow(goodsCount);
            numberEt.setText(countStr);
            numberEt.setSelection(countStr.length());
        }
        this.goodsCount = goodsCount;
    }

    /**
     * Trimmed so that input made only of spaces counts as empty in the callers' isEmpty checks.
     */
    public String getNumberEtStr() {
        return numberEt.getText().toString().trim();
    }

    /**
     * Empty text resets the count to 1; text that fails to parse leaves goodsCount at its previous
     * value.
     */
    public void updateGoosnumByEtStr() {
        String inputStr = getNumberEtStr();
        if (TextUtils.isEmpty(inputStr)){
            goodsCount = 1;
            return;
        }
        try {
            goodsCount = Integer.parseInt(inputStr);
        }catch (Exception e){

        }
    }

    /**
     * Disabling removes both click listeners, so taps do nothing, and shows grey icons; enabling
     * reattaches this view as the listener.
     */
    public void setClicked(boolean clicked) {
        if (clicked){
            addTv.setOnClickListener(this);
            addTv.setImageResource(R.mipmap.icon_add);
            subtractTv.setOnClickListener(this);
            subtractTv.setImageResource(R.mipmap.icon_subtract);
        }else {
            addTv.setOnClickListener(null);
            addTv.setImageResource(R.mipmap.icon_add_grey);
            subtractTv.setOnClickListener(null);
            subtractTv.setImageResource(R.mipmap.icon_subtract_grey);
        }
    }

    public void setAddClicked(boolean clicked) {
        if (clicked){
            addTv.setOnClickListener(this);
            addTv.setImageResource(R.mipmap.icon_add);
        }else {
            addTv.setOnClickListener(null);
            addTv.setImageResource(R.mipmap.icon_add_grey);
        }
    }

    /**
     * Time of the last accepted editor action; a new action within spaceTime (50 ms) of it is
     * dropped.
     */
    long lastSysTime = 0l;
    long spaceTime = 50l; //两次触发间隔不能少于50ms

    /**
     * The TextWatcher callbacks are registered in initViews but take no action.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Both methods receive the requested value and the bound it crossed.
     */
    public interface OnOverLimitedListener{
        void onLessThanMingoodsNum(int goodsNum, int minGoodsNum);
        void onMoreThanMaxgoodsNum(int goodsNum, int maxGoodsNum);
    }

    public interface OnAddOrSubtractClickedListener{
        void onAddClicked(int goodsNum);
        void onSubtractClicked(int goodsNum);
    }

    public interface OnNumberEtInputCompleteListener{
        void onInputCompleted(int goodsNum);
    }
}
