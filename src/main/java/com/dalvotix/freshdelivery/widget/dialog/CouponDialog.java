/*
 * Shows a bottom sheet listing the coupons that can be applied to an order, with one of them
 * marked as chosen. The constructor takes the coupons and the code of the coupon already chosen;
 * findView turns that code into a row position and passes it to CouponAdapter, which draws each
 * coupon's amount, type label, validity dates and descriptions. Tapping a row's checkbox moves the
 * mark to that row and reports the coupon code through OnItemClick, while the close button only
 * dismisses. The dialog window is built in initDialog before findView looks up its views.
 */
package com.dalvotix.freshdelivery.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.basesdk.ui.adapter.BaseRecyclerAdapter;
import com.company.basesdk.ui.adapter.RecyclerViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.response.ordercomfirm.OrderAmountBean;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class CouponDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvTitle;
    private QMUIAlphaImageButton btnClose;
    private Dialog dialog;
    private Context mContext;
    private RecyclerView rvCoupon;
    /**
     * Starts empty so the no-argument constructor still gives the adapter a list; the
     * three-argument constructor replaces it with the caller's list.
     */
    private List<OrderAmountBean.CouponListBean> list = new ArrayList<>();
    /**
     * Code of the coupon chosen before the dialog opened; null or empty means none.
     */
    private String selectCoupons;

    public CouponDialog() {
    }

    public CouponDialog(Context mContext, List<OrderAmountBean.CouponListBean> list,String selectCoupons){
        this.mContext = mContext;
        this.list = list;
        this.selectCoupons = selectCoupons;
    }

    private OnItemClick onItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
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

    private void findView() {
        tvTitle = (TextView) dialog.findViewById(R.id.title);
        btnClose = (QMUIAlphaImageButton) dialog.findViewById(R.id.btn_close);
        rvCoupon = dialog.findViewById(R.id.rv_coupon);

        btnClose.setOnClickListener(this);
        btnClose.setChangeAlphaWhenPress(true);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        // -1 means no row is marked. If several coupons share the chosen code, the last match
        // wins; e.g. codes [A, B, A] with A chosen give position 2.
        int seletPos = -1;
        if (selectCoupons != null && selectCoupons.length() != 0){
            for (int i=0;i<list.size();i++){
                if (selectCoupons.equals(list.get(i).getCouponCode())){
                    seletPos = i;
                }

            }
        }
        couponAdapter = new CouponAdapter(mContext,list,seletPos);
        rvCoupon.setAdapter(couponAdapter);
    }


    private void initDialog() {
        dialog = new Dialog(mContext, R.style.BottomDialog);
        dialog.setContentView(R.layout.dialog_coupon);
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
            case R.id.btn_close:
                dismiss();
                break;

            default:
                break;
        }
    }

    class CouponAdapter extends BaseRecyclerAdapter<OrderAmountBean.CouponListBean> {
        /**
         * Index of the row drawn as checked; -1 leaves every row unchecked.
         */
        public int selectPosition = -1;

        public CouponAdapter(Context mContext, List<OrderAmountBean.CouponListBean> list,int selectPos) {
            super(mContext, list);
            selectPosition = selectPos;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.dialog_coupon_item;
        }

        /**
         * Checkbox view most recently drawn as checked, either by binding the selected row or by a
         * tap; a tap clears this view's mark before marking the new one.
         */
        private ImageView lastView;
        @Override
        public void bindData(RecyclerViewHolder holder, final int position, final OrderAmountBean.CouponListBean bean) {
            TextView coupon_limit = holder.getTextView(R.id.coupon_limit);
            TextView amount = holder.getTextView(R.id.amount);
            TextView coupon_type = holder.getTextView(R.id.coupon_type);
            TextView coupon_rule = holder.getTextView(R.id.coupon_rule);
            TextView coupon_time = holder.getTextView(R.id.coupon_time);
            final ImageView coupon_select = holder.getImageView(R.id.coupon_select);
            TextView use_explain = holder.getTextView(R.id.use_explain);
            coupon_limit.setText(bean.getOrderType());
            // The amount goes through PengUtils.getMoneyShowInt before the currency sign is
            // prefixed.
            amount.setText("¥"+PengUtils.getMoneyShowInt(bean.getMoney()));
            // Only types 1 and 2 set a label. Any other type clears the label.
            if (bean.getCouponType() == 1){
                coupon_type.setText("现金券");
            }else if (bean.getCouponType() == 2){
                // A threshold coupon reads as usable once the order reaches the threshold,
                // formatted the same way as the amount.
                coupon_type.setText("满"+PengUtils.getMoneyShowInt( bean.getMoneyThreshold())+"元可用");
            }else {
                coupon_type.setText("");
            }
            coupon_rule.setText(bean.getProductDesc());
            // Validity shows as start-end, both dates formatted as year.month.day.
            coupon_time.setText(TimeUtil.getDateToString(bean.getStartTime(),"yyyy.MM.dd")+"-"+TimeUtil.getDateToString(bean.getEndTime(),"yyyy.MM.dd"));
            use_explain.setText(bean.getStoreDesc());


            // Binding sets the icon in both branches, because recycled holders may carry the other
            // state.
            if (selectPosition == position){
                coupon_select.setImageResource(R.drawable.checkbox_select);
                lastView = coupon_select;
            }else {
                coupon_select.setImageResource(R.drawable.checkbox_unselect);
            }


            // A tap swaps the two icons directly and records the new position, so rows bound later
            // draw from selectPosition; the coupon's code then goes to OnItemClick if one is set.
            coupon_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastView != null)
                    lastView.setImageResource(R.drawable.checkbox_unselect);
                    coupon_select.setImageResource(R.drawable.checkbox_select);
                    lastView = coupon_select;
                    selectPosition = position;
                    if (onItemClick != null){
                        onItemClick.onItemClick(bean.getCouponCode());
                    }
                }
            });

        }

        /**
         * Current checked row, or -1 when none.
         */
        public int getSeclectPosition() {
            return selectPosition;
        }
    }

    private CouponAdapter couponAdapter;




    public interface OnItemClick{
        void onItemClick(String couponCode);
    }
}
