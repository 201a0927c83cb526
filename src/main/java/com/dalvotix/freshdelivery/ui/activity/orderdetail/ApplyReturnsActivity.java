/*
 * Lets a user pick goods from an order to return, shows the refund fee the server computes for the
 * picked goods, and submits the return with a reason. initData loads an ApplyBean from the intent
 * and hands its goods list to the adapter. Each item toggle or all-select click runs
 * allSelectStatus and countRefundFee; a successful fee request stores the fee in returnsPrice and
 * the response in countRefundFeeBean. submit needs both: it refuses a zero fee and builds the
 * request's items from countRefundFeeBean, then refundOrder posts the result on EventBus and opens
 * ApplyReturnsSuccessActivity. The reason comes from the tag flow layout, or from the text box
 * when its last tab is chosen.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.normal.ApplyBean;
import com.dalvotix.freshdelivery.dao.request.order.PostCountRefundFee;
import com.dalvotix.freshdelivery.dao.request.order.PostRefundOrder;
import com.dalvotix.freshdelivery.dao.response.orderdetail.CountRefundFeeBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.orderdetail.ApplyReturnsAdapter;
import com.dalvotix.freshdelivery.util.peng.PengUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.EventBus;

/**
 * 申请退货
 */
public class ApplyReturnsActivity extends BaseAppActivity {

    /**
     * Intent extra key under which the caller passes the ApplyBean that initData reads.
     */
    public static final String POSTCOUNTREFUNDFEE = "PostCountRefundFee";

    /**
     * Values stored as the tag of imageAllSelect. onViewClicked reads the tag to decide whether a
     * click selects or clears every item, so each state change must set both the drawable and the
     * tag.
     */
    private static final String TAG_SELECT = "select";
    private static final String TAG_UNSELECT = "unselect";

    @BindView(R.id.image_all_select)
    ImageView imageAllSelect;
    @BindView(R.id.rcy_goods)
    RecyclerView rcyGoods;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.et_refundment)
    EditText etRefundment;
    @BindView(R.id.input_count)
    TextView inputCount;
    @BindView(R.id.submit_refund)
    QMUIAlphaButton submitRefund;

    /**
     * Refund fee last shown by setPrice. submit refuses to send when it is zero or below, so it
     * should hold only a fee the server returned for the current selection.
     */
    private int returnsPrice;

    /**
     * Shared with the adapter. initData replaces it with the bean's list, and a successful fee
     * calculation replaces it with the passed list. onViewClicked and the error callback work on
     * whichever list it holds.
     */
    private List<ApplyBean.VoListBean> goodsList = new ArrayList<>();
    private ApplyReturnsAdapter applyReturnsAdapter;
    private ApplyBean applyBean;
    /**
     * Last successful fee response. submit builds the returned items from its list rather than
     * from goodsList.
     */
    private CountRefundFeeBean countRefundFeeBean;

    /**
     * Selection states of goodsList taken just before all-select marks every item, so a failed
     * fee request can put them back. countRefundFee takes and clears it.
     */
    private boolean[] selectBeforeAll;

    /**
     * Reason labels shown as tags. The last index is the one that unlocks the free-text box and
     * takes its text as the reason.
     */
    private String[] tabs;
    private TagAdapter<String> mAdapter;


    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_apply_returns, null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTopBar();
        initRecyclerView();
        submitRefund.setChangeAlphaWhenPress(true);
        initFlowLayout();
        initEdit();
    }

    private void initRecyclerView() {
        applyReturnsAdapter = new ApplyReturnsAdapter(this, goodsList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcyGoods.setLayoutManager(linearLayoutManager);
        rcyGoods.setAdapter(applyReturnsAdapter);

        applyReturnsAdapter.setOnItemClickListener(new ApplyReturnsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onClick(List<ApplyBean.VoListBean> dataList, int position) {
                allSelectStatus(dataList);
                countRefundFee(dataList);

            }
        });
    }

    //根据单个选中状态设置全选状态(除不可退货商品)
    private void allSelectStatus(List<ApplyBean.VoListBean> dataList) {


        // Only returnable items can clear the flag; an unselected item whose isRetire is false is
        // ignored. Take A (selected, returnable), B (unselected, not returnable) and C
        // (unselected, returnable): C makes the result false and the box shows unselected. With C
        // selected, the box would show selected.
        boolean isAllSelected = true;
        for (int i = 0; i < dataList.size(); i++) {
            if (!dataList.get(i).isSelect() && dataList.get(i).isRetire()) {
                isAllSelected = false;
            }
        }

        //设置全选按钮状态
        if (isAllSelected) {
            imageAllSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
            imageAllSelect.setTag(TAG_SELECT);
        } else {
            imageAllSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
            imageAllSelect.setTag(TAG_UNSELECT);
        }
    }

    //退货原因输入框
    private void initEdit() {

        etRefundment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows the trimmed length over 100; nothing here caps the input at
                // 100.
                int inputNum = s.toString().trim().length();
                inputCount.setText(inputNum + "/100");
            }
        });
    }

    //退货原因
    private void initFlowLayout() {
        tabs = new String[]{"订单信息填写错误/重拍", "未使用优惠券", "配送超时", "商品缺货", "其它原因"};

        mAdapter = new TagAdapter<String>(tabs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(ApplyReturnsActivity.this).inflate(R.layout.word_wrap_view_item, flowlayout, false);
                tv.setText(s);
                return tv;
            }

        };
        flowlayout.setAdapter(mAdapter);
        // Preselects the first reason, so submit finds a selection unless the user clears it.
        mAdapter.setSelectedList(0);
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Choosing the last tab makes the text box editable and opens the keyboard. Any
                // other tab empties the box and locks it again, so earlier free text is not kept
                // alongside a fixed reason.
                if (position == tabs.length - 1) {
                    etRefundment.setCursorVisible(true);
                    etRefundment.setFocusable(true);
                    etRefundment.setFocusableInTouchMode(true);
                    QMUIKeyboardHelper.showKeyboard(etRefundment, false);
                } else {
                    etRefundment.setText("");
                    etRefundment.setCursorVisible(false);
                    etRefundment.setFocusable(false);
                    etRefundment.setFocusableInTouchMode(false);
                    QMUIKeyboardHelper.hideKeyboard(etRefundment);
                }
                return true;
            }
        });
    }

    //初始化topbar
    private void initTopBar() {

        mTopBarSeparator.setVisibility(View.VISIBLE);
        mTopBar.setTitle("申请退货");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // goodsList is replaced, not filled, so the adapter receives the bean's own list object
        // and later selection changes act on it.
        applyBean = getIntent().getParcelableExtra(POSTCOUNTREFUNDFEE);

        goodsList = applyBean.getVoList();
        applyReturnsAdapter.setData(goodsList);
        // Starts at zero, which keeps submit blocked until a fee comes back.
        setPrice(0);

    }

    //计算退货金额
    private void countRefundFee(List<ApplyBean.VoListBean> dataList) {

        if (applyBean == null) return;
        // The snapshot is taken and cleared at once, so only the request started right after an
        // all-select click can restore it; calls from item clicks see null.
        final boolean[] restoreSelect = selectBeforeAll;
        selectBeforeAll = null;
        PostCountRefundFee postCountRefundFee = new PostCountRefundFee();
        postCountRefundFee.setOrderNo(applyBean.getOrderNo());
        postCountRefundFee.setUserId(applyBean.getUserId());
        postCountRefundFee.setUserName(applyBean.getUserName());

        List<PostCountRefundFee.VoListBean> list = new ArrayList<>();

        // Only items that are both selected and returnable go into the request. All-select marks
        // every item, but items whose isRetire is false are dropped here.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelect() && dataList.get(i).isRetire()) {

                PostCountRefundFee.VoListBean voListBean = new PostCountRefundFee.VoListBean();
                voListBean.setAmount(dataList.get(i).getReturnPrice());
                voListBean.setProductCode(dataList.get(i).getProductCode());
                voListBean.setReturnCount(dataList.get(i).getReturnCount());
                list.add(voListBean);
            }
        }

        // With nothing to send, no request is made: the fee drops to zero and the all-select box
        // is forced to unselected. This also undoes an all-select click when the list is empty or
        // no item is returnable.
        if (list.size() == 0) {
            goodsList = dataList;
            setPrice(0);
            //设置全选按钮状态
            imageAllSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
            imageAllSelect.setTag(TAG_UNSELECT);

            return;
        }

        postCountRefundFee.setVoList(list);

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).countRefundFee(postCountRefundFee), new ResponseSubscriber<HttpResult<CountRefundFeeBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<CountRefundFeeBean> result) {

                // goodsList is switched to the passed list only on success.
                countRefundFeeBean = result.getData();
                setPrice(countRefundFeeBean.getRefundFee());
                goodsList = dataList;
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {

                // Puts back the selection from before all-select. With snapshot [true, false]
                // after both items were marked true, a failure restores [true, false], and
                // allSelectStatus then shows the box as unselected if the second item is
                // returnable. It indexes goodsList, the list the snapshot was taken from.
                if (restoreSelect != null) {
                    for (int i = 0; i < restoreSelect.length; i++) {
                        goodsList.get(i).setSelect(restoreSelect[i]);
                    }
                }
                applyReturnsAdapter.setData(goodsList);
                allSelectStatus(goodsList);

                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }


    @OnClick({R.id.image_all_select, R.id.submit_refund})
    public void onViewClicked(View view) {

        // Both buttons are skipped whenever PengUtils.isSameTime returns true.
        if (PengUtils.isSameTime())
            return;

        switch (view.getId()) {

            case R.id.image_all_select:

                //选中状态
                if (imageAllSelect.getTag().equals(TAG_SELECT)) {
                    imageAllSelect.setBackgroundResource(R.drawable.c_checkbox_unselected);
                    imageAllSelect.setTag(TAG_UNSELECT);
                    // Clearing every item sets the fee to zero locally, without a request.
                    setPrice(0);

                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setSelect(false);
                    }
                    applyReturnsAdapter.setData(goodsList);
                }
                //未选中状态
                else if (imageAllSelect.getTag().equals(TAG_UNSELECT)) {
                    imageAllSelect.setBackgroundResource(R.drawable.c_checkbox_selected);
                    imageAllSelect.setTag(TAG_SELECT);
                    List<ApplyBean.VoListBean> list = this.goodsList;
                    // Records each item's state before marking all, for the error path in
                    // countRefundFee.
                    selectBeforeAll = new boolean[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        selectBeforeAll[i] = list.get(i).isSelect();
                        list.get(i).setSelect(true);
                    }
                    // The fee request is started before the adapter is refreshed. The error path
                    // refreshes the adapter again with the restored states.
                    countRefundFee(list);
                    applyReturnsAdapter.setData(list);
                }


                break;

            case R.id.submit_refund:
                submit();
                break;
        }
    }

    private void setPrice(int refundFee) {
        this.returnsPrice = refundFee;
        // The stored int is passed to PengUtils.getMoneyShow, and the result is shown with a "¥"
        // prefix.
        totalPrice.setText("¥" + String.valueOf(PengUtils.getMoneyShow(returnsPrice)));
    }

    //提交
    private void submit() {

        if (returnsPrice <= 0) {
            ToastUtil.showShort(this, "请选择退货商品");
            return;
        }

        Set<Integer> selectList = this.flowlayout.getSelectedList();

        String reason = null;
        String inputReason = etRefundment.getText().toString();

        if (selectList == null || selectList.size() == 0) {
            ToastUtil.showShort(this, "请选择退货原因！");
            return;
        }

        // Each selected position overwrites reason, so with several selections the position
        // visited last wins. When that position is the last tab, the box must hold text; otherwise
        // submit stops with a toast.
        for (Integer reasonPos : selectList) {
            if (reasonPos == tabs.length - 1) {
                if (TextUtils.isEmpty(inputReason)) {
                    ToastUtil.showShort(this, "请输入具体退货原因");
                    return;
                } else {
                    reason = inputReason;
                }
            } else {
                reason = tabs[reasonPos];
            }
        }

        PostRefundOrder postRefundOrder = new PostRefundOrder();
        postRefundOrder.setApplyCause(reason);
        postRefundOrder.setOrderNo(applyBean.getOrderNo());
        postRefundOrder.setRefundFee(returnsPrice);

        List<PostRefundOrder.VoListBean> voListBean = new ArrayList<>();
        // Products and counts come from the server's fee response, which matches the fee in
        // returnsPrice.
        for (int i = 0; i < countRefundFeeBean.getVoList().size(); i++) {
            PostRefundOrder.VoListBean voListBean1 = new PostRefundOrder.VoListBean();
            voListBean1.setProductCode(countRefundFeeBean.getVoList().get(i).getProductCode());
            voListBean1.setReturnCount(countRefundFeeBean.getVoList().get(i).getReturnCount());
            voListBean.add(voListBean1);
        }
        postRefundOrder.setVoList(voListBean);

        //申请退货接口
        refundOrder(postRefundOrder);
    }

    //申请退货接口
    private void refundOrder(PostRefundOrder postRefundOrder) {

        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class).refundOrder(postRefundOrder), new ResponseSubscriber<HttpResult<String>>() {
            @Override
            public void onSuccessResponse(HttpResult<String> result) {

                // The response data is the after-sale number. It is posted on EventBus under
                // "tag_refund_order" and passed to the success screen under the key that screen
                // reads.
                String afterSellNo = result.getData();

                EventBus.getDefault().post(afterSellNo, "tag_refund_order");

                Intent intent = new Intent(ApplyReturnsActivity.this, ApplyReturnsSuccessActivity.class);
                intent.putExtra("afterSellNo_key", afterSellNo);
                intent.putExtra(ApplyReturnsSuccessActivity.TYPE, ApplyReturnsSuccessActivity.TYPE_RETURNS);
                startActivity(intent);
                // This screen is finished so that going back does not return to the submitted
                // form.
                finish();
            }

            @Override
            public boolean onErrorResponse(int code, String msg) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });

    }
}
