/*
 * A bottom dialog that shows one product's image, name, spec and price, lists its remarks as
 * tappable rows and reports the chosen row's index when confirm is pressed. Everything is built in
 * onCreate from the RemarkDialogData given to setData, so setData, and setSelectedIndex when the
 * first row should not be the default, must come before the first show. Taps only change
 * selectedIndex and recolour the rows through showSelected. The close icon dismisses without a
 * callback, while confirm dismisses and then calls back.
 */
package com.dalvotix.freshdelivery.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.normal.RemarkDialogData;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加入购物车时选择商品备注的底部弹框，确定后回调选中备注在列表里的位置
 */
public class ProductRemarkDialog830 extends Dialog {

    private RemarkDialogData data;
    /**
     * Index into data.getRemarks(); an index outside the list highlights no row but is still
     * passed to the confirm callback.
     */
    private int selectedIndex = 0;
    private final List<TextView> remarkViews = new ArrayList<>();
    private OnComfirmClicked onComfirmClicked;

    public ProductRemarkDialog830(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_remark_830);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageUtil.loadImage(getContext(), data.getUrl(), (ImageView) findViewById(R.id.iv_goods));
        ((TextView) findViewById(R.id.tv_name)).setText(AppTextUtil.emptyIfNull(data.getName()));
        ((TextView) findViewById(R.id.tv_spec)).setText(AppTextUtil.emptyIfNull(data.getSpec()));
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        TextView tvOldPrice = (TextView) findViewById(R.id.tv_old_price);
        // 促销价为0表示没有促销，只显示原价
        if (data.getPromotionPrice() == 0) {
            tvPrice.setText(PengUtils.getMoneyShowWithUnit(data.getPrice()));
            tvOldPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(PengUtils.getMoneyShowWithUnit(data.getPromotionPrice()));
            tvOldPrice.setText(PengUtils.getMoneyShowWithUnit(data.getPrice()));
            // setFlags replaces the paint flags with strikethrough plus anti-aliasing, which draws
            // a line through the original price.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        LinearLayout llRemarks = (LinearLayout) findViewById(R.id.ll_remarks);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 10);
        for (int i = 0; i < data.getRemarks().size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(data.getRemarks().get(i));
            tv.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same 10 dp is used for each row's padding and as its top margin, so the rows are
            // spaced apart.
            params.topMargin = padding;
            // Copied into a final local so each click lambda keeps its own row's index rather than
            // the loop variable.
            final int index = i;
            tv.setOnClickListener(v -> {
                selectedIndex = index;
                showSelected();
            });
            llRemarks.addView(tv, params);
            remarkViews.add(tv);
        }
        // Applies the first highlight once all rows exist, using whatever setSelectedIndex left,
        // or 0 by default.
        showSelected();

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (onComfirmClicked != null) {
                onComfirmClicked.onClicked(selectedIndex);
            }
        });
    }

    private void showSelected() {
        for (int i = 0; i < remarkViews.size(); i++) {
            // Exactly one row, the one at selectedIndex, gets the highlight text and background
            // colours, and every other row is reset to the plain pair.
            boolean selected = i == selectedIndex;
            remarkViews.get(i).setTextColor(selected ? Color.parseColor("#FF3914") : Color.parseColor("#333333"));
            remarkViews.get(i).setBackgroundColor(selected ? Color.parseColor("#FFEDE8") : Color.parseColor("#F5F5F5"));
        }
    }

    /**
     * 须在show之前设置
     */
    public void setData(RemarkDialogData data) {
        this.data = data;
    }

    /**
     * 默认选中的备注位置，默认第一个
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setOnComfirmClicked(OnComfirmClicked onComfirmClicked) {
        this.onComfirmClicked = onComfirmClicked;
    }

    public interface OnComfirmClicked {
        void onClicked(int position);
    }
}
