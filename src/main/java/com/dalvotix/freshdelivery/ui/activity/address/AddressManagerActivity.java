/*
 * Lists the user's delivery addresses, loaded through AddressService, and opens
 * AddressCreateActivity to add or edit one. When the starting intent sets EXTRA_KEY_SELECTION,
 * tapping a row makes that address the default on the server. It then stores its id through
 * PengUtils, returns the address under EXTRA_RESULT_VALUE with RESULT_OK and finishes. A RESULT_OK
 * coming back for REQUEST_CODE_LIST reloads the list. dataList is shared by reference with the
 * adapter, and checkDataEmpty switches between the list and the empty layout after each load.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.ui.adapter.address.AddressListAdapter;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址 管理列表
 */
public class AddressManagerActivity extends BaseAppActivity {
    /**
     * A missing extra defaults to false, and rows then only offer editing.
     */
    public static final String EXTRA_KEY_SELECTION="addressCanSelect";
    /**
     * putExtra only accepts this object because ReceiveAddressResponse is Parcelable or
     * Serializable; the caller reads it back with the same key.
     */
    public static final String EXTRA_RESULT_VALUE="resultValue";

    /**
     * Used for both create and edit launches, so any successful return from either triggers a
     * reload.
     */
    public static final int REQUEST_CODE_LIST=999;
    private boolean addressCanSelect;//地址是否可选择的
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    @BindView(R.id.tvEmptyCreate)
    QMUIAlphaTextView tvEmptyCreate;

    /**
     * Created in code and added to mTopBar, not bound from the layout; it is hidden while the list
     * is empty, leaving tvEmptyCreate as the way to add an address.
     */
    QMUIAlphaTextView rightTextView;
    /**
     * The adapter holds this same list, so it must be changed in place (clear/addAll) and never
     * reassigned, or the adapter would keep showing the old list.
     */
    List<ReceiveAddressResponse> dataList = new ArrayList<>();
    private AddressListAdapter mAdapter;

    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_address_manager, null);
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData reads this flag, so it has to be set before initData installs the item
        // listener.
        addressCanSelect=getIntent().getBooleanExtra(EXTRA_KEY_SELECTION,false);
        mTopBar.setTitle("地址管理");
        addRightTextView();
    }

    private void addRightTextView(){
        rightTextView = new QMUIAlphaTextView(this);
        rightTextView.setText("添加地址");
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setTextSize(15);
        rightTextView.setClickable(true);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Converts 15 dp to pixels for the current screen density.
        lp.rightMargin = QMUIDisplayHelper.dp2px(this, 15);
        mTopBar.addRightView(rightTextView, R.id.address_delete, lp);

        rightTextView.setOnClickListener(v -> {
                // Opens the editor with no addressId and optionType 1.
                startAddressCreateActivity(null,true);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // editClickListener is a field initialised when the object is constructed, so it is
        // already non-null here.
        mAdapter = new AddressListAdapter(this, dataList, editClickListener);
        recyclerView.setAdapter(mAdapter);

        if(addressCanSelect){
            // The row listener is attached only in selection mode; otherwise row taps have no
            // listener from this class.
            mAdapter.setOnItemClickListener((view, position) -> {
                setDefaultAddress(dataList.get(position));
            });
        }

        getAddressList();
    }

    /**
     * 将选择好的地址置为默认地址
     */
    private void setDefaultAddress(ReceiveAddressResponse addressBean){
        // The result is set and the activity finishes only on a successful server response; on
        // error the screen stays open with nothing returned.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).changeOneReceiveAddressToDefaultById(addressBean.getId()),new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult model) {
                Intent intent=new Intent();
                intent.putExtra(EXTRA_RESULT_VALUE,addressBean);
                setResult(RESULT_OK,intent);
                // Records the chosen id locally before finishing, alongside the server-side
                // default change.
                PengUtils.setReceiveAddressID(addressBean.getId());
                finish();
            }

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * 获取地址
     */
    private void getAddressList() {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).getAllReceiveAddress(), new ResponseSubscriber<HttpResult<List<ReceiveAddressResponse>>>() {
            @Override
            public void onSuccessResponse(HttpResult<List<ReceiveAddressResponse>> model) {
                List<ReceiveAddressResponse> responses = model.getData();
                // The list is cleared before the null/empty check, so an empty or null response
                // removes stale rows instead of keeping them.
                dataList.clear();
                if (responses != null && responses.size() > 0) {
                    dataList.addAll(responses);
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleteRequest() {
                // The visible state is decided from dataList, so it reflects whatever the last
                // successful load left in the list.
                checkDataEmpty();
            }

            @Override
            public boolean onErrorResponse(int code, String message) {
                return false;
            }
        });
    }

    //编辑地址
    private View.OnClickListener editClickListener = view -> {
        // Ignores a tap when AppUtil reports it as too fast after the previous one.
        if (AppUtil.isFastClick()) {
            return;
        }
        // Relies on the adapter having tagged the edit view with its address; a null tag opens the
        // editor with optionType 2 but no addressId.
        ReceiveAddressResponse orderListResponse = (ReceiveAddressResponse) view.getTag();
        startAddressCreateActivity(orderListResponse,false);
    };


    private void checkDataEmpty() {
        // For example, with 0 addresses the list container and the top-bar button are hidden and
        // llEmpty is shown; with 3, the reverse.
        if (dataList.size() > 0) {
            rlContent.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rlContent.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvEmptyCreate})
    public void onClicks(View v) {
        if (AppUtil.isFastClick()) {
            return;
        }
        // tvEmptyCreate is the only id bound to this handler, so this branch is the only one
        // reached.
        if (v.getId() == R.id.tvEmptyCreate) {
            startAddressCreateActivity(null,true);
        }
    }

    /**
     * 打开编辑地址页面
     * @param isCreate 是否新创建
     */
    private void startAddressCreateActivity(ReceiveAddressResponse orderListResponse,boolean isCreate){
        Intent intent = new Intent(this, AddressCreateActivity.class);
        if (orderListResponse != null) {
            intent.putExtra("addressId", orderListResponse.getId());
        }
        // Creating sends 1 and editing sends 2; for an edit, addressId is added only when an
        // address was passed.
        intent.putExtra("optionType", isCreate ? 1 : 2);
        startActivityForResult(intent,REQUEST_CODE_LIST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor (for example, the back button gives RESULT_CANCELED) causes no
        // reload.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_LIST:
                    //重新获取地址列表
                    getAddressList();
                    break;

                default:
                    break;
            }
        }
    }
}
