/*
 * Shows a bottom sheet dialog in which the user picks one string from a wheel list and confirms
 * it. onCreateDialog first builds the full-width, bottom-anchored window from the cancel-order
 * layout, then findView looks up the title, the two buttons and the wheel, sizes the wheel and
 * loads the list into it. The left button just closes the dialog; the right button hands the
 * wheel's selected string to the ClickListener and closes. initDialog must run before findView,
 * since findView looks views up in the dialog it creates.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.widget.WheelRecyclerView;

import java.util.List;

@SuppressLint("ValidFragment")
public class CancelOrderDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Context and list come only from the two-argument constructor; with the no-argument one, list
     * stays null and the host activity supplies the context.
     */
    private Context mContext;
    private List<String> list;
    private Dialog dialog;
    private TextView tvTitle;
    private QMUIButton btnRight;
    private QMUIButton btnLeft;
    private WheelRecyclerView recyclerView;
    private ClickListener onClickListener;

    public CancelOrderDialog() {
    }

    public CancelOrderDialog(Context mContext, List<String> list){
        this.mContext = mContext;
        this.list = list;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        initDialog();
        findView();
        return dialog;
    }

    private void findView(){
        tvTitle = (TextView) dialog.findViewById(R.id.title);
        btnRight = (QMUIButton) dialog.findViewById(R.id.btn_right);
        btnLeft = (QMUIButton) dialog.findViewById(R.id.btn_left);
        recyclerView = (WheelRecyclerView) dialog.findViewById(R.id.recyclerview);
        btnLeft.setChangeAlphaWhenPress(true);
        btnRight.setChangeAlphaWhenPress(true);


        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);


        // The wheel is fixed at 213dp tall, converted to pixels for the current screen density.
        int height = QMUIDisplayHelper.dp2px(mContext, 213);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        recyclerView.setData(list);
        // The wheel hands each item back as an Object, and this callback casts it to String and
        // writes it into the row's TextView, so the list must hold strings.
        recyclerView.setOnDataSetCallBack(new WheelRecyclerView.OnDataSetCallBack() {
            @Override
            public void onSetData(Object objData, TextView targetView) {
                String s = (String) objData;
                targetView.setText(s);
            }
        });


    }

    private void initDialog() {
        dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_cancel_order);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                dismiss();
                break;

            case R.id.btn_right:
                // The confirm button acts only when a listener is set; the selected item is cast
                // back to String and passed on before the dialog closes.
                if (onClickListener != null){
                    String select  = (String) recyclerView.getSelectedObj();
                    onClickListener.onAffirmClickListener(select);
                    dismiss();
                }

                break;
            default:
                break;
        }
    }

    public void setOnAffirmClickListener(ClickListener onClickListener){
            this.onClickListener = onClickListener;
    }

    public interface ClickListener{
        void onAffirmClickListener(String value);
    }
}
