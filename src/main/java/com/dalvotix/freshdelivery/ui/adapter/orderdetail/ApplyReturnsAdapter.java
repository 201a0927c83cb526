/*
 * Lists the items of a return request. Each row shows the product image, name, spec, return price
 * and a chosen return count, with a select checkbox, a minus button and a plus button. The beans
 * are changed in place: the three click handlers change isSelect and returnCount on the bean
 * captured for that row and update that row's views directly. They then report the whole list and
 * the position to the OnItemClickListener. Nothing changes unless the bean is returnable, a
 * listener has been set, and PengUtils.isSameTime returns false.
 */
package com.dalvotix.freshdelivery.ui.adapter.orderdetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.basesdk.utils.ImageUtil;
import com.company.basesdk.utils.ToastUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.dao.normal.ApplyBean;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

public class ApplyReturnsAdapter extends RecyclerView.Adapter<ApplyReturnsAdapter.MyViewHolder> {

    public Context mContext;
    private List<ApplyBean.VoListBean> mData;
    private final LayoutInflater mInflater;

    public ApplyReturnsAdapter(Context mContext, List<ApplyBean.VoListBean> data) {
        // A null list becomes an empty ArrayList, so mData is never null after construction or
        // after setData.
        this.mData = data == null ? new ArrayList<ApplyBean.VoListBean>() : data;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ApplyBean.VoListBean> data) {
        this.mData = data == null ? new ArrayList<ApplyBean.VoListBean>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.activity_apply_returns_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        final ApplyBean.VoListBean bean = mData.get(position);
        if (bean == null) {
            return;
        }
        // The divider is hidden only on the last row. Both branches are needed because recycled
        // holders keep the visibility from their previous row.
        if (position == mData.size() - 1) {
            myViewHolder.line.setVisibility(View.INVISIBLE);
        } else {
            myViewHolder.line.setVisibility(View.VISIBLE);
        }
        ImageUtil.loadImage(mContext, bean.getProductUrl(), myViewHolder.goodsIcon);
        myViewHolder.goodsName.setText(bean.getProductName() );
        myViewHolder.goodsSpec.setText(bean.getSpec());
        // The return price passes through PengUtils.getMoneyShow and gets a "¥" prefix.
        myViewHolder.goodsPrice.setText("¥" + PengUtils.getMoneyShow(bean.getReturnPrice()));
        myViewHolder.count.setText(String.valueOf(bean.getReturnCount()));

        // The checkbox shows as checked only when the bean is both selected and returnable. A
        // selected but non-returnable bean therefore draws unchecked.
        if (bean.isSelect() && bean.isRetire()) {
            myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
        } else {
            myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
        }
        myViewHolder.imageSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isSameTime returns true the click is dropped entirely. The same check
                // guards the minus and plus handlers.
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (!bean.isRetire()) {
                    ToastUtil.showShort(mContext, "该商品不可退");
                    return;
                }
                // With no listener set, the toggle does not happen at all. Otherwise isSelect
                // flips, the drawable follows it, and the listener receives the full list so the
                // caller can recompute totals.
                if (mClickListener != null) {
                    boolean select = !bean.isSelect();
                    bean.setSelect(select);
                    if (select) {
                        myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
                    } else {
                        myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
                    }
                    mClickListener.onClick(mData, position);
                }
            }
        });

        myViewHolder.jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (!bean.isRetire()) {
                    ToastUtil.showShort(mContext, "该商品不可退");
                    return;
                }
                if (mClickListener != null) {
                    int returnCount = bean.getReturnCount();
                    // Decrementing stops at 1 and never goes to zero; a press at 1 instead
                    // deselects. For example, a count of 3 becomes 2, and the row becomes
                    // selected. A count of 1 leaves the count at 1 and only deselects a selected
                    // bean.
                    if (returnCount > 1) {
                        returnCount = returnCount - 1;
                        bean.setReturnCount(returnCount);
                        bean.setSelect(true);
                        myViewHolder.count.setText(String.valueOf(returnCount));
                        myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
                        mClickListener.onClick(mData, position);
                    } else {
                        // An unselected bean at count 1 triggers neither a change nor a listener
                        // call.
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                            myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
                            mClickListener.onClick(mData, position);
                        }
                    }
                }
            }
        });

        myViewHolder.add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PengUtils.isSameTime()) {
                    return;
                }
                if (!bean.isRetire()) {
                    ToastUtil.showShort(mContext, "该商品不可退");
                    return;
                }
                if (mClickListener != null) {
                    int returnQuantity = bean.getRetireQuantity();
                    int returnCount = bean.getReturnCount();
                    // Incrementing is allowed only while the count is below getRetireQuantity. For
                    // example, with a quantity of 3, the count goes from 2 to 3 and the row
                    // becomes selected. A further press shows a toast instead.
                    if (returnQuantity > returnCount) {
                        returnCount = returnCount + 1;
                        bean.setReturnCount(returnCount);
                        bean.setSelect(true);
                        myViewHolder.count.setText(String.valueOf(returnCount));
                        myViewHolder.imageSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
                        mClickListener.onClick(mData, position);
                    } else {
                        ToastUtil.showShort(mContext, "已到该商品可退最大数量");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_select)
        ImageView imageSelect;
        @BindView(R.id.goods_icon)
        ImageView goodsIcon;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_spec)
        TextView goodsSpec;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.jian)
        ImageView jian;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.container)
        RelativeLayout container;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Set through setOnItemClickListener. While it is null, the select, minus and plus handlers
     * make no changes.
     */
    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(List<ApplyBean.VoListBean> data, int pos);
        void onItemClick(View view, int pos);
    }
}
