/*
 * Shows a form for creating or editing a receive address and sends it to AddressService. The
 * intent extras pick the mode and address id; in edit mode initData loads the stored address and
 * fills the form and the private fields. The label buttons, the sex radio group and the result of
 * AddressSearchActivity update those same fields, which commitAddressInfo validates and copies
 * into a ReceiveAddressRequest. A successful create, edit or delete sets RESULT_OK and finishes,
 * so the calling screen learns the address list changed.
 */
package com.dalvotix.freshdelivery.ui.activity.address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.AddressService;
import com.dalvotix.freshdelivery.dao.request.receiveaddress.ReceiveAddressRequest;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.AddressSearchBean;
import com.dalvotix.freshdelivery.dao.response.receiveaddress.ReceiveAddressResponse;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.util.AppDialogUtil;
import com.dalvotix.freshdelivery.util.AppTextUtil;
import com.dalvotix.freshdelivery.util.AppUtil;
import com.dalvotix.freshdelivery.util.EditLengthFilter;

import java.util.ArrayList;
import java.util.List;

public class AddressCreateActivity extends BaseAppActivity {
    //请求标示
    public final static int REQUEST_CODE_ADDRESS_SEARCH = 1001;

    //意图标示
    public static final String EXTRA_KEY_OPTION_TYPE = "optionType";
    public static final String EXTRA_KEY_ADDRESS_ID = "addressId";

    //操作类型
    public static final int OPTION_TYPE_ADD = 1;
    /**
     * commitAddressInfo dispatches only on these two values; any other optionType builds the
     * request but sends nothing.
     */
    public static final int OPTION_TYPE_EDIT = 2;
    @BindView(R.id.llContact)
    QMUILinearLayout llContact;

    /**
     * Stays in add mode when the intent carries no option type extra.
     */
    public int optionType = OPTION_TYPE_ADD;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.radioGroupSex)
    RadioGroup radioGroupSex;
    @BindView(R.id.rbMan)
    RadioButton rbMan;
    @BindView(R.id.rbWomen)
    RadioButton rbWomen;
    @BindView(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @BindView(R.id.etHouseNumber)
    EditText etHouseNumber;
    @BindView(R.id.llAddressDetail)
    QMUIAlphaLinearLayout llAddressDetail;
    @BindView(R.id.llHouseNumber)
    QMUIAlphaLinearLayout llHouseNumber;
    @BindView(R.id.rbLabelHome)
    QMUIRoundButton rbLabelHome;
    @BindView(R.id.rbLabelCompany)
    QMUIRoundButton rbLabelCompany;
    @BindView(R.id.rbLabelCustom)
    QMUIRoundButton rbLabelCustom;
    @BindView(R.id.tvAddressSave)
    QMUIAlphaTextView tvAddressSave;
    @BindView(R.id.llAddress)
    QMUILinearLayout llAddress;

    /**
     * Holds the three label buttons once initView fills it; setLabelSelectStatus walks it to
     * highlight exactly one of them.
     */
    List<QMUIRoundButton> labelViewList = new ArrayList<>();
    /**
     * Zero means no known address: the delete button and the detail fetch both skip it, and create
     * requests carry id 0.
     */
    private long addressId = 0;
    private String receiveName = "";
    private String receiverPhone = "";
    private String cityArea = "";
    private String addressName = "";
    private String detailAddress = "";
    private String houseNumber = "";
    private String labelStr = "";
    /**
     * "0" is man and "1" is woman, matching both the radio listener and the values read back from
     * the detail response.
     */
    private String sex = "0";
    /**
     * Never changed by the form; it only takes the server's value in edit mode and is sent back
     * unchanged.
     */
    private String isDefault = "0";
    /**
     * Latitude and longitude travel as strings and are filled only by the search result or the
     * detail response.
     */
    String latitude = "";
    String longitude = "";

    @SuppressLint("InflateParams")
    @Override
    public View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_address_create, null, false);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The extras must be read before initTopBar, because the title and the delete button
        // depend on optionType.
        optionType = getIntent().getIntExtra(EXTRA_KEY_OPTION_TYPE, OPTION_TYPE_ADD);
        addressId = getIntent().getLongExtra(EXTRA_KEY_ADDRESS_ID, 0);
        initTopBar();

        //设置最大输入长度
        etName.setFilters(new InputFilter[]{new EditLengthFilter(10)});

        //设置最大输入长度
        etHouseNumber.setFilters(new InputFilter[]{new EditLengthFilter(30)});

        rbLabelHome.setChangeAlphaWhenPress(true);
        rbLabelCompany.setChangeAlphaWhenPress(true);
        rbLabelCustom.setChangeAlphaWhenPress(true);

        labelViewList.add(rbLabelHome);
        labelViewList.add(rbLabelCompany);
        labelViewList.add(rbLabelCustom);

        //默认选中男
        rbMan.setChecked(true);

        // Ids other than the two buttons leave sex unchanged.
        radioGroupSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbMan: {
                    sex = "0";
                    break;
                }
                case R.id.rbWomen: {
                    sex = "1";
                    break;
                }
            }
        });

    }

    private void initTopBar() {
        // Edit mode adds a right-side delete action to the top bar; add mode gets only a title.
        if (optionType == OPTION_TYPE_EDIT) {
            mTopBar.setTitle("编辑收货地址");
            QMUIAlphaTextView txtShare = new QMUIAlphaTextView(this);
            txtShare.setText("删除");
            txtShare.setTextColor(Color.parseColor("#333333"));
            txtShare.setTextSize(15f);
            txtShare.setClickable(true);
            RelativeLayout.LayoutParams layoutParamsWW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParamsWW.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParamsWW.rightMargin = QMUIDisplayHelper.dp2px(this, 15);
            mTopBar.addRightView(txtShare, R.id.address_delete, layoutParamsWW);
            txtShare.setOnClickListener(v -> {
                // Without a nonzero id there is no stored address to delete, so the tap does
                // nothing.
                if (addressId != 0) {
                    showDeleteDialog(addressId);
                }
            });
        } else {
            mTopBar.setTitle("新建收货地址");
        }

    }

    private void showDeleteDialog(long id) {
        // Deletion is requested only from the dialog's confirm callback.
        AppDialogUtil.showAppCommonDialog(this, "是否确定删除此收货地址？", v -> {
            deleteAddressInfo(id);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // In add mode, or with id 0, no detail is fetched and the form keeps its defaults.
        if (optionType == OPTION_TYPE_EDIT) {
            if (addressId != 0) {
                //编辑
                getAddressDetailInfo(addressId);
            }
        }
    }


    @Override
    protected int getPrimaryColor() {
        return 0;
    }


    @OnClick({R.id.rbLabelHome, R.id.rbLabelCompany, R.id.rbLabelCustom, R.id.llAddressDetail, R.id.tvAddressSave})
    public void onClicks(View v) {
        // Every click is dropped while AppUtil reports a fast click, including save, so rapid taps
        // cannot send duplicate requests.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rbLabelHome: {
                setLabelSelectStatus(rbLabelHome);
                // Choosing a preset clears the custom button's tag and text, so the custom dialog
                // next opens empty and the custom label is no longer kept.
                rbLabelCustom.setTag("");
                rbLabelCustom.setText("自定义");
                break;
            }
            case R.id.rbLabelCompany: {
                setLabelSelectStatus(rbLabelCompany);

                rbLabelCustom.setTag("");
                rbLabelCustom.setText("自定义");
                break;
            }
            case R.id.rbLabelCustom: {
                // The custom button is not selected here; selection happens only after the dialog
                // accepts a name.
                showLabelDialog();
                break;
            }
            case R.id.llAddressDetail: {
                //选择地址
                startActivityForResult(new Intent(this, AddressSearchActivity.class), REQUEST_CODE_ADDRESS_SEARCH);
                break;
            }
            case R.id.tvAddressSave: {
                commitAddressInfo();
                break;
            }
        }
    }

    private void showLabelDialog() {
        View dialogContent = View.inflate(this, R.layout.dialog_content_address_label, null);
        QMUILinearLayout llEditLabel = dialogContent.findViewById(R.id.llEditLabel);
        llEditLabel.setRadius(QMUIDisplayHelper.dp2px(this, 4));
        EditText etLabel = dialogContent.findViewById(R.id.etLabel);
        // The tag holds the last accepted custom name, or "" after a preset was chosen, so the
        // editor starts with the current custom label.
        etLabel.setText((String) rbLabelCustom.getTag());
        AppDialogUtil.showDialogWithContentView(this, dialogContent, "确定", (dialog, customView) -> {
            String labelName = etLabel.getText().toString().trim();
            // Returning without dismiss keeps the dialog open so the user can correct the name.
            if (TextUtils.isEmpty(labelName)) {
                ToastUtil.showShort(this, "标签内容不能为空");
                return;
            }

            // Names that fail AppTextUtil.checkNameChinese are rejected the same way, with the
            // dialog left open.
            if (!AppTextUtil.checkNameChinese(labelName)) {
                ToastUtil.showShort(AddressCreateActivity.this, "只能输入中文字符");
                return;
            }

            // The text must be set before setLabelSelectStatus, because that method reads the
            // button text into labelStr and the tag.
            rbLabelCustom.setText(labelName);

            setLabelSelectStatus(rbLabelCustom);

            dialog.dismiss();
        });
    }

    private void setLabelSelectStatus(QMUIRoundButton roundButton) {

        // The matching button gets the accent stroke, a light fill and accent text, and every
        // other button gets a grey stroke, a transparent fill and dark text, so only one label
        // looks selected.
        for (QMUIRoundButton labelView : labelViewList) {
            if (labelView == roundButton) {
                setLabelButton(labelView, ColorStateList.valueOf(Color.parseColor("#FF3914")), ColorStateList.valueOf(Color.parseColor("#fff0ee")), Color.parseColor("#FF3914"));
                // The button's text becomes the label sent on save; for example, tapping the
                // company button sets labelStr to its text.
                labelStr = labelView.getText().toString().trim();
                //这里tag存的是选中的标签名称
                labelView.setTag(labelStr);
            } else {
                setLabelButton(labelView, ColorStateList.valueOf(Color.parseColor("#ebebeb")), ColorStateList.valueOf(Color.parseColor("#00000000")), Color.parseColor("#333333"));
            }
        }
    }

    private void setLabelButton(QMUIRoundButton roundButton, ColorStateList sl, ColorStateList bgsl, int textColorValue) {
        // The existing round-button drawable is changed in place and set back, so its shape and
        // radius are kept.
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) roundButton.getBackground();
        background.setStrokeData(DensityUtil.dp2px(0.5f), sl);
        background.setBgData(bgsl);
        roundButton.setTextColor(textColorValue);
        roundButton.setBackground(background);
    }

    /**
     * 提交地址信息
     */
    private void commitAddressInfo() {
        // Checks run in order: name, phone, phone format, detail address, house number; the first
        // failure shows a toast and returns without a request.
        receiveName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(receiveName)) {
            ToastUtil.showShort(this, "请填写收货人姓名");
            return;
        }

        receiverPhone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtil.showShort(this, "请填写联系电话");
            return;
        }

        // RegexUtils.isMobileExact applies the library's exact mobile-number pattern, so a
        // non-empty but malformed number is still rejected.
        if (!RegexUtils.isMobileExact(receiverPhone)) {
            ToastUtil.showShort(this, "无效的手机号码");
            return;
        }

        detailAddress = tvAddressDetail.getText().toString().trim();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showShort(this, "详细地址不能为空");
            return;
        }

        houseNumber = etHouseNumber.getText().toString().trim();
        if (TextUtils.isEmpty(houseNumber)) {
            ToastUtil.showShort(this, "楼号/门牌号不能为空");
            return;
        }

        ReceiveAddressRequest request = new ReceiveAddressRequest();
        request.setReceiveName(receiveName);
        request.setReceiveMobile(receiverPhone);
        // Area, address name and coordinates are not validated; in add mode they stay "" unless a
        // search result filled them.
        request.setArea(cityArea);
        request.setBaseAddress(detailAddress);
        request.setHouseNum(houseNumber);
        request.setAddressName(addressName);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        request.setLabel(labelStr);
        // In edit mode this is the id from the detail response; in add mode it is 0.
        request.setId(addressId);
        request.setIsDefault(isDefault);
        request.setSex(sex);
        if (optionType == OPTION_TYPE_ADD) {
            //创建地址
            createAddress(request);
        } else if (optionType == OPTION_TYPE_EDIT) {
            //编辑地址
            editAddress(request);
        }
    }

    /**
     * 创建地址接口
     */
    private void createAddress(ReceiveAddressRequest request) {
        // On success the caller gets RESULT_OK and the form closes; the complete and error
        // callbacks do nothing here, so a failed request leaves the form open for another try.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).addOneReceiveAddress(request), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }
        });
    }

    /**
     * 修改地址接口
     */
    private void editAddress(ReceiveAddressRequest request) {
        // Same flow as createAddress, but calls the change endpoint with the id carried in the
        // request.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).changeOneReceiveAddress(request), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }
        });

    }

    /**
     * 删除地址接口
     */
    private void deleteAddressInfo(long id) {
        // The id comes from the confirm dialog; on success the form closes with RESULT_OK just as
        // after a save.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).deleteOneReceiveAddressById(id), new ResponseSubscriber<HttpResult>() {
            @Override
            public void onSuccessResponse(HttpResult response) {

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }
        });
    }

    /**
     * 获取地址详细信息
     */
    private void getAddressDetailInfo(long id) {
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(AddressService.class).getAddressDetailById(id), new ResponseSubscriber<HttpResult<ReceiveAddressResponse>>() {
            @Override
            public void onSuccessResponse(HttpResult<ReceiveAddressResponse> response) {
                ReceiveAddressResponse data = response.getData();
                // Null data leaves the form and all fields at their defaults.
                if (null != data) {

                    // Each value is kept as returned in its field and shown through emptyIfNull,
                    // so the text views never receive null.
                    receiveName = data.getReceiveName();
                    etName.setText(AppTextUtil.emptyIfNull(receiveName));

                    receiverPhone = data.getReceiveMobile();
                    etPhone.setText(AppTextUtil.emptyIfNull(receiverPhone));

                    detailAddress = data.getBaseAddress();
                    tvAddressDetail.setText(AppTextUtil.emptyIfNull(detailAddress));

                    houseNumber = data.getHouseNum();
                    etHouseNumber.setText(AppTextUtil.emptyIfNull(houseNumber));

                    labelStr = data.getLabel();
                    // An empty label leaves no button highlighted. "家" and "公司" select the preset
                    // buttons, and any other text is placed on the custom button, with the tag set
                    // so the custom dialog opens with it.
                    if (!TextUtils.isEmpty(labelStr)) {
                        if (labelStr.equals("家")) {
                            setLabelSelectStatus(rbLabelHome);
                        } else if (labelStr.equals("公司")) {
                            setLabelSelectStatus(rbLabelCompany);
                        } else {
                            rbLabelCustom.setText(labelStr);
                            rbLabelCustom.setTag(labelStr);
                            setLabelSelectStatus(rbLabelCustom);
                        }
                    }

                    // These have no visible control; they are kept only to be sent back in the
                    // edit request.
                    addressId = data.getId();
                    addressName = data.getAddressName();
                    cityArea = data.getArea();

                    isDefault = data.getIsDefault();
                    sex = data.getSex();

                    latitude = data.getLatitude();
                    longitude = data.getLongitude();

                    // Checking a button also fires the radio listener, which writes the same value
                    // back into sex; a value other than "0" or "1" keeps its stored value but
                    // leaves the radio group as it was.
                    if (!TextUtils.isEmpty(sex)) {
                        if (sex.equals("0")) {
                            rbMan.setChecked(true);
                        } else if (sex.equals("1")) {
                            rbWomen.setChecked(true);
                        }
                    }

                }

            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorCode, String errorMsg) {
                return false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //地址搜索返回结果
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS_SEARCH) {
            // The search screen returns the chosen place as a serializable AddressSearchBean under
            // the "resultValue" key.
            AddressSearchBean resultValue = (AddressSearchBean) data.getSerializableExtra("resultValue");
            if (null != resultValue) {
                // The city becomes the area and the place name becomes addressName; the address
                // text fills the detail field that validation requires.
                cityArea = resultValue.getCity();
                addressName = resultValue.getName();
                tvAddressDetail.setText(AppTextUtil.emptyIfNull(resultValue.getAddress()));

                // Coordinates come from the result's location. Without one, latitude and
                // longitude are cleared so no stale location stays with the new address text.
                AddressSearchBean.LocationBean location = resultValue.getLocation();
                if (null != location) {
                    latitude = location.getLat();
                    longitude = location.getLng();
                } else {
                    latitude = "";
                    longitude = "";
                }
            }
        }
    }


}
