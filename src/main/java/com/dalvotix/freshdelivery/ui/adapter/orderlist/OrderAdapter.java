/*
 * Binds a list of OrderListBean orders into RecyclerView rows. Each row shows up to two products,
 * the totals, a set of action buttons chosen by order status and, for unpaid orders, a live
 * countdown to the payment deadline. The row buttons start follow-up flows: cancelling asks for a
 * reason fetched from OrdersService, paying opens a PaymentDialog, evaluating opens
 * EvaluateActivity with the order's goods, and buying again calls the server and then opens
 * HomeActivity. Results are announced through EventBus posts rather than by editing mData. Each
 * unpaid row's CountDownTimer is kept on its holder and in countDownMap, so cancelAllTimers can
 * stop them together.
 */
package com.dalvotix.freshdelivery.ui.adapter.orderlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.basesdk.ui.IRootView;
import com.company.basesdk.utils.ImageUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.normal.eventbusobj.SwitchHomeFragmentObj;
import com.dalvotix.freshdelivery.dao.response.orderdetail.CancleOrderStatus;
import com.dalvotix.freshdelivery.dao.response.orderdetail.GoodsBean;
import com.dalvotix.freshdelivery.dao.response.orderlist.OrderListBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.activity.HomeActivity;
import com.dalvotix.freshdelivery.ui.activity.evaluate.EvaluateActivity;
import com.dalvotix.freshdelivery.ui.activity.orderlist.OrderListActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.PayUtils;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.dalvotix.freshdelivery.widget.dialog.CancelOrderDialog;
import com.dalvotix.freshdelivery.widget.dialog.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater mInflater;
    /**
     * Never null after the constructor or setData, since both swap a null argument for an empty
     * list; the list passed in is held by reference, not copied.
     */
    private List<OrderListBean> mData;
    /**
     * Must be an OrderListActivity that also implements IRootView, because the dialog and request
     * methods cast it to both.
     */
    public Context mContext;

    /**
     * Running timers keyed by the hash code of each holder's countDown view. A holder keeps its
     * view, so rebinding it puts under the same key and replaces the old entry, and the map grows
     * with holders, not with binds.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Read at bind time, so it must be set before rows are bound for their taps to reach it.
     */
    private OrderAdapter.OnItemClickListener mClickListener;


    public OrderAdapter(Context context,List<OrderListBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and redraws every row with no diffing, so every unpaid row rebinds
     * and restarts its timer from the current time.
     */
    public void setData(List<OrderListBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.fragment_all_order_item_830,parent,false);
        return new MyViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Click handlers are reassigned on every bind and capture this itemBean, so a recycled
        // holder acts on the order it currently shows.
        OrderListBean itemBean = mData.get(position);
        // A null entry returns before anything is set, so the holder keeps the texts and listeners
        // of whatever order it showed before.
        if (itemBean == null) return;
        holder.goPayment.setChangeAlphaWhenPress(true);
        holder.goEvaluate.setChangeAlphaWhenPress(true);
        holder.againOrder.setChangeAlphaWhenPress(true);
        holder.btnCancelOrder.setChangeAlphaWhenPress(true);

        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action handler returns at once when PengUtils.isSameTime() reports true, so
                // no dialog or request starts in that case.
                if (PengUtils.isSameTime()){
                    return;
                }
                showCancelOrder(itemBean.getOrderNo());
            }
        });
        holder.goPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //去支付
                if (PengUtils.isSameTime()){
                    return;
                }
                // The remaining time is recomputed at tap time, not taken from the countdown. With
                // a deadline 300000 ms ahead the dialog receives 300000, and a deadline already
                // passed makes the tap do nothing.
                long duration = itemBean.getDeadline() - System.currentTimeMillis();
                if (duration <= 0) return;
                showPaymentDialog(duration,itemBean.getTotalFee(),itemBean.getOrderNo());
            }
        });
        holder.goEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //去评论
                if (PengUtils.isSameTime()){
                    return;
                }
                // Only the code, name and image URL of each item are copied into GoodsBean
                // objects; quantity is not carried over. The list is created as an ArrayList,
                // which lets the cast in putParcelableArrayListExtra succeed.
                List<OrderListBean.ItemsBean> data = itemBean.getItems();
                List<GoodsBean> goodsBeans = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setProductCode(data.get(i).getProductCode());
                    goodsBean.setProductName(data.get(i).getProductName());
                    goodsBean.setProductUrl(data.get(i).getProductUrl());
                    goodsBeans.add(goodsBean);
                }
                Intent intent = new Intent(mContext, EvaluateActivity.class);
                intent.putExtra("orderNo_key",itemBean.getOrderNo());
                intent.putParcelableArrayListExtra("key_goods", (ArrayList<? extends Parcelable>) goodsBeans);
                mContext.startActivity(intent);
            }
        });
        holder.againOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //再来一单
                if (PengUtils.isSameTime()){
                    return;
                }
                buyAgain(itemBean.getOrderNo());
            }
        });

        holder.orderTime.setText(itemBean.getOrderTime() + "下单");
        // At most the first two items get a row. With three items, rows one and two show items 0
        // and 1, and the third appears only through getTotalCount in the summary. INVISIBLE keeps
        // the rows' space in the layout, unlike GONE.
        if (itemBean.getItems() != null && itemBean.getItems().size() > 0) {
            holder.layoutProductOne.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(mContext, itemBean.getItems().get(0).getProductUrl(), holder.productIconOne);
            holder.productNameOne.setText(itemBean.getItems().get(0).getProductName());
            holder.productNumOne.setText("X" + itemBean.getItems().get(0).getQuantity());
            if (itemBean.getItems().size() > 1) {
                holder.layoutProductTwo.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(mContext, itemBean.getItems().get(1).getProductUrl(), holder.productIconTwo);
                holder.productNameTwo.setText(itemBean.getItems().get(1).getProductName());
                holder.productNumTwo.setText("X" + itemBean.getItems().get(1).getQuantity());
            } else {
                holder.layoutProductTwo.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.layoutProductOne.setVisibility(View.INVISIBLE);
            holder.layoutProductTwo.setVisibility(View.INVISIBLE);
        }
        holder.count.setText("共" + itemBean.getTotalCount() + "件商品，合计");
        holder.price.setText("¥" + PengUtils.getMoneyShow(itemBean.getTotalFee()));
        holder.orderStatus.setText(itemBean.getOrderStatusDesc());


        // Only statuses 10 to 13 and 16 are set here. A status that matches no case, or 12 with a
        // billFeeType other than 1 or 2, sets neither layout, so both keep the visibility the
        // recycled view last had.
        switch (itemBean.getOrderStatus()) {
            case 10://未支付
                holder.layoutUnpaid.setVisibility(View.VISIBLE);
                holder.layoutEvaluate.setVisibility(View.GONE);
                // This is the only branch that starts a timer, and the timer setup also decides
                // whether the pay and cancel buttons appear.
                initCountDownTimer(itemBean,holder);
                break;
            case 11://支付成功
                holder.layoutUnpaid.setVisibility(View.GONE);
                holder.layoutEvaluate.setVisibility(View.VISIBLE);
                //支付成功 再来一单
                holder.goEvaluate.setVisibility(View.GONE);
                holder.againOrder.setVisibility(View.VISIBLE);
                break;
            case 12://支付失败
                if (itemBean.getBillFeeType() == 2) {
                    //已取消
                    holder.layoutUnpaid.setVisibility(View.GONE);
                    holder.layoutEvaluate.setVisibility(View.GONE);

                } else if (itemBean.getBillFeeType() == 1) {
                    //交易失败：隐藏去评论，显示再来一单
                    holder.layoutUnpaid.setVisibility(View.GONE);
                    holder.layoutEvaluate.setVisibility(View.VISIBLE);
                    holder.goEvaluate.setVisibility(View.GONE);
                    holder.againOrder.setVisibility(View.VISIBLE);
                }
                break;
            case 13://已终止
                holder.layoutUnpaid.setVisibility(View.GONE);
                holder.layoutEvaluate.setVisibility(View.GONE);
                break;
            case 16://已关闭
                holder.layoutUnpaid.setVisibility(View.GONE);
                holder.layoutEvaluate.setVisibility(View.GONE);
                break;
        }

        // Statuses 14 and 15 have no case in the switch and are handled here. againOrder is always
        // shown, and goEvaluate follows hasEvaluated: 0 shows it, 1 hides it, and any other value
        // leaves it as it was.
        if (itemBean.getOrderStatus() == 15 || itemBean.getOrderStatus() == 14) {
            holder.layoutUnpaid.setVisibility(View.GONE);
            holder.layoutEvaluate.setVisibility(View.VISIBLE);
            //评论 再来一单
            holder.againOrder.setVisibility(View.VISIBLE);
            if (itemBean.getHasEvaluated() == 0) {
                holder.goEvaluate.setVisibility(View.VISIBLE);
            } else if (itemBean.getHasEvaluated() == 1) {
                holder.goEvaluate.setVisibility(View.GONE);
            }

        }

        // getLayoutPosition is read when the tap happens, so the reported position matches the
        // row's place at that moment rather than at bind time.
        if (mClickListener != null) {
            holder.itemView.setOnClickListener(v -> mClickListener.onItemClick(holder.itemView, holder.getLayoutPosition()));
        }
    }

    //显示取消订单弹框
    private void showCancelOrder(final String orderNo) {
        // Only a click on the view with id btnLeft goes on to fetch cancel reasons; any other
        // click in the dialog does nothing here.
        AppDialogUtil.showAppCustomDialog(((OrderListActivity) mContext), "确定取消订单？", "确认", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btnLeft) {
                    getCancleOrderStatus(orderNo);
                }
            }
        });
    }

    /**
     * Fetches the cancel reasons from the server and passes only each entry's name to
     * CancelOrderDialog. The reason the user confirms is then sent with orderNo to cancleOrder.
     */
    private void getCancleOrderStatus(final String orderNo) {
        RetrofitManager.doHttpRequest((IRootView) mContext, true, RetrofitManager.getRetrofitService(OrdersService.class).cancleOrderStatus(), new ResponseSubscriber<HttpResult<List<CancleOrderStatus>>>() {

            @Override
            public void onSuccessResponse(HttpResult<List<CancleOrderStatus>> httpResult) {
                List<CancleOrderStatus> data = httpResult.getData();
                List<String> cancelOrderStatusList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    cancelOrderStatusList.add(data.get(i).getName());
                }

                CancelOrderDialog dialog = new CancelOrderDialog(mContext, cancelOrderStatusList);
                dialog.show(((OrderListActivity) mContext).getSupportFragmentManager(), "cancelOrderDialog");
                dialog.setOnAffirmClickListener(new CancelOrderDialog.ClickListener() {
                    @Override
                    public void onAffirmClickListener(String reason) {
                        cancleOrder(orderNo, reason);
                    }
                });
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMsg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });

    }

    /**
     * On success this only posts the string cancle_order under the tag order_status_change. mData
     * is left untouched, so the row keeps its current status until setData or a rebind supplies a
     * changed order.
     */
    private void cancleOrder(String orderNo, String reason) {
        RetrofitManager.doHttpRequest((IRootView) mContext, true, RetrofitManager.getRetrofitService(OrdersService.class).cancleOrder(orderNo, reason), new ResponseSubscriber<HttpResult<Object>>() {

            @Override
            public void onSuccessResponse(HttpResult<Object> httpResult) {
                EventBus.getDefault().post("cancle_order", "order_status_change");
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMsg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }


    //显示付款弹框
    private void showPaymentDialog(long duration, final int totalFee, final String orderNo) {
        // duration is the remaining payment time measured at tap. Only the WeChat choice starts a
        // payment, passing orderNo and totalFee with a fixed last argument of 1, while onAlipay
        // and onDismiss do nothing.
        PaymentDialog dialog = new PaymentDialog(mContext, duration, totalFee);
        dialog.show(((OrderListActivity) mContext).getSupportFragmentManager(), "paymentDialog");
        dialog.setOnSelectListener(new PaymentDialog.OnListener() {
            @Override
            public void onAlipay() {

            }

            @Override
            public void onWechat() {
                PayUtils.wechatPay(((OrderListActivity) mContext), orderNo, totalFee, 1);

            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * Sends orderNo to the buyAgain endpoint. Only a successful response posts the fragment-switch
     * and cart-refresh events, and it posts them before HomeActivity is started.
     */
    private void buyAgain(String orderNo) {
        RetrofitManager.doHttpRequest((IRootView) mContext, true, RetrofitManager.getRetrofitService(OrdersService.class).buyAgain(orderNo), new ResponseSubscriber<HttpResult<String>>() {

            @Override
            public void onSuccessResponse(HttpResult<String> httpResult) {
                //跳到购物车页面，切换至购物车  刷新购物车
                EventBus.getDefault().post(new SwitchHomeFragmentObj(HomeActivity.Pager.PAGE_SHOPPING_CART), "tag_switch_fragment");
                EventBus.getDefault().post(new Object(), "tag_shoppingcart_refresh");
                mContext.startActivity(new Intent(mContext, HomeActivity.class));
            }

            @Override
            public boolean onErrorResponse(int errCode, String errMsg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Cancels the holder's previous timer first, so rebinding an unpaid row replaces its timer
     * rather than adding a second one writing to the same views. A passed deadline shows the
     * timeout state at once and starts no timer. Otherwise a one-second CountDownTimer runs for
     * the remaining time: 90000 ms left gives about 90 ticks, each formatting millisUntilFinished
     * with TimeUtil.getTime, and onFinish switches to the same timeout state.
     */
    private void initCountDownTimer(OrderListBean orderItem, MyViewHolder viewHolder) {
        if (viewHolder.countDownTimer != null) viewHolder.countDownTimer.cancel();
        long duration = orderItem.getDeadline() - System.currentTimeMillis();
        if (duration <= 0) {
            viewHolder.tv.setText("支付超时");
            viewHolder.countDown.setText("");
            viewHolder.goPayment.setVisibility(View.GONE);
            viewHolder.btnCancelOrder.setVisibility(View.GONE);
            return;
        }
        // The visible state has to be restored here because a recycled holder may come from an
        // expired row that hid both buttons.
        viewHolder.tv.setText("还剩");
        viewHolder.goPayment.setVisibility(View.VISIBLE);
        viewHolder.btnCancelOrder.setVisibility(View.VISIBLE);
        viewHolder.countDownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewHolder.countDown.setText(TimeUtil.getTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                viewHolder.tv.setText("支付超时");
                viewHolder.countDown.setText("");
                viewHolder.goPayment.setVisibility(View.GONE);
                viewHolder.btnCancelOrder.setVisibility(View.GONE);
            }
        }.start();
        countDownMap.put(viewHolder.countDown.hashCode(), viewHolder.countDownTimer);
    }

    /**
     * Cancels every timer stored in countDownMap without removing entries or clearing holder
     * fields. Cancelling a timer that already finished or was cancelled has no effect, so repeated
     * calls do nothing more.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) return;
        for (int i = 0; i < countDownMap.size(); i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null)
                cdt.cancel();
        }
    }

    /**
     * Holds the row's views, looked up once when the holder is created, plus the timer currently
     * driving this row's countdown text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        QMUIRelativeLayout rootlayout;
        TextView orderTime;
        TextView orderStatus;
        ImageView productIconOne;
        TextView productNameOne;
        TextView productNumOne;
        ImageView productIconTwo;
        TextView productNameTwo;
        TextView productNumTwo;
        RelativeLayout layoutProductOne;
        RelativeLayout layoutProductTwo;
        TextView count;
        TextView price;
        QMUIAlphaButton goPayment;
        TextView tv;
        TextView countDown;
        RelativeLayout layoutUnpaid;
        RelativeLayout layoutEvaluate;
        QMUIRoundButton goEvaluate;
        QMUIRoundButton againOrder;
        QMUIRoundButton btnCancelOrder;
        /**
         * Set only by initCountDownTimer, which cancels the previous timer before replacing it.
         */
        CountDownTimer countDownTimer;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rootlayout = itemView.findViewById(R.id.rootlayout);
            orderTime = itemView.findViewById(R.id.order_time);
            orderStatus = itemView.findViewById(R.id.tv_order_status);
            productIconOne = itemView.findViewById(R.id.product_icon_one);
            productNameOne = itemView.findViewById(R.id.product_name_one);
            productNumOne = itemView.findViewById(R.id.product_num_one);
            productIconTwo = itemView.findViewById(R.id.product_icon_two);
            productNameTwo = itemView.findViewById(R.id.product_name_two);
            productNumTwo = itemView.findViewById(R.id.product_num_two);
            layoutProductOne = itemView.findViewById(R.id.layout_product_one);
            layoutProductTwo = itemView.findViewById(R.id.layout_product_two);
            count = itemView.findViewById(R.id.count);
            price = itemView.findViewById(R.id.price);
            goPayment = itemView.findViewById(R.id.go_payment);
            tv = itemView.findViewById(R.id.tv);
            countDown = itemView.findViewById(R.id.count_down);
            layoutUnpaid = itemView.findViewById(R.id.layout_unpaid);
            layoutEvaluate = itemView.findViewById(R.id.layout_evaluate);
            goEvaluate = itemView.findViewById(R.id.go_evaluate);
            againOrder = itemView.findViewById(R.id.again_order);
            btnCancelOrder = itemView.findViewById(R.id.btn_cancel_order);
        }
    }

    /**
     * Takes effect for rows bound after the call; rows already on screen get the listener the next
     * time they are bound.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * pos is the holder's layout position at tap time.
         */
        void onItemClick(View view, int pos);
    }


}
