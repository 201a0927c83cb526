/*
 * Displays the invoice images returned for an order and lets the user save them to the device
 * gallery. initData reads the order number and shop code from the launching intent and requests
 * the invoice info. A successful response stores its image links in imageUrlList, and initImage
 * adds one ImageView per link, sizing each from its bitmap when Glide delivers it. The save button
 * asks for storage write permission and then downloads every link into a DCIM folder, tracking
 * finished files in count and fileList. When all downloads have arrived, it hands the files to
 * MediaScannerConnection so the gallery lists them.
 */
package com.dalvotix.freshdelivery.ui.activity.orderdetail;

import android.Manifest;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.company.basesdk.utils.ToastUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.OrdersService;
import com.dalvotix.freshdelivery.dao.response.orderdetail.InvoiceInfoBean;
import com.dalvotix.freshdelivery.http.HttpResult;
import com.dalvotix.freshdelivery.http.ResponseSubscriber;
import com.dalvotix.freshdelivery.http.RetrofitManager;
import com.dalvotix.freshdelivery.http.extra.OkHttpUtils;
import com.dalvotix.freshdelivery.http.extra.callback.FileCallBack;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;
import com.dalvotix.freshdelivery.util.LoadingDialogUtils;
import com.dalvotix.freshdelivery.util.TimeUtil;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InvoiceActivity extends BaseAppActivity {
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.btn_save)
    QMUIAlphaButton btnSave;
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;

    /**
     * Order number from the launching intent; sent with shopCode to the invoice request and built
     * into every saved file name.
     */
    private String orderNo;
    private String shopCode;
    /**
     * Image links from the last successful invoice response, null until then; initImage, the save
     * click guard and the download completion check all read it.
     */
    private List<String> imageUrlList;

    @Override
    protected View getContentView(Bundle savedInstance) {
        return LayoutInflater.from(this).inflate(R.layout.activity_invoice, null);
    }

    @Override
    public void initView(Bundle savedInstance) {
        initTopBar();
    }

    private void initTopBar() {
        mTopBarSeparator.setVisibility(View.GONE);
        mTopBar.setTitle("电子发票");
    }

    @Override
    public void initData(Bundle data) {
        // Neither extra is checked; a missing orderNo stays null, is still passed to
        // getInvoiceInfo and shows as the text null in tvOrderNo.
        orderNo = getIntent().getStringExtra("orderNo_key");
        shopCode = getIntent().getStringExtra("key_address_shop");

        tvOrderNo.setText("订单编号：" + orderNo);

        getInvoiceInfo();
    }

    private void getInvoiceInfo() {
        // On success the response's link list replaces imageUrlList and the images are rebuilt; a
        // null data body leaves both the screen and imageUrlList untouched.
        RetrofitManager.doHttpRequest(this, true, RetrofitManager.getRetrofitService(OrdersService.class)
                .getInvoiceInfo(orderNo, shopCode), new ResponseSubscriber<HttpResult<InvoiceInfoBean>>() {
            @Override
            public void onSuccessResponse(HttpResult<InvoiceInfoBean> data) {
                InvoiceInfoBean invoiceInfoBean = data.getData();
                if (invoiceInfoBean == null) {
                    return;
                }
                imageUrlList = invoiceInfoBean.getInvoiceImageLink();

                initImage();
            }

            @Override
            public void onCompleteRequest() {

            }

            @Override
            public boolean onErrorResponse(int errorType, String errorMessage) {
                return false;
            }
        });
    }

    private void initImage() {
        // With no links there is nothing to draw, and the existing children of layoutImage are
        // kept.
        if (imageUrlList == null || imageUrlList.size() == 0) {
            return;
        }

        // Clearing first keeps a repeated response from appending a second set of images.
        layoutImage.removeAllViews();
        for (int i = 0; i < imageUrlList.size(); i++) {
            // Each view is added right away in link order, so page order follows the list whatever
            // order bitmaps arrive in; it gets its size only once its bitmap is ready.
            ImageView imageView = new ImageView(this);

            // The same placeholder is shown while loading and when a load fails.
            RequestOptions requestOptions =
                    new RequestOptions().placeholder(R.mipmap.goods_placeholder)
                            .error(R.mipmap.goods_placeholder);
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrlList.get(i))
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Keeps the bitmap's aspect ratio across the screen width minus 30dp:
                            // width 1080px with 30dp = 90px and a 600x800 bitmap gives
                            // (1080-90)*800/600 = 1320px; multiplying before dividing stops
                            // integer division from truncating the ratio first.
                            int imageMaxHeight = (QMUIDisplayHelper.getScreenWidth(InvoiceActivity.this) - QMUIDisplayHelper.dp2px(InvoiceActivity.this, 30)) * resource.getHeight() / resource.getWidth();
                            LinearLayout.LayoutParams params =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageMaxHeight);
                            imageView.setLayoutParams(params);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageView.setImageBitmap(resource);
                        }
                    });

            layoutImage.addView(imageView);
        }
    }

    @Override
    protected int getPrimaryColor() {
        return R.color.pl_white;
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        // The click is dropped whenever PengUtils.isSameTime() reports true.
        if (PengUtils.isSameTime()){
            return;
        }

        switch (view.getId()) {
            case R.id.btn_save:
                // Until a response with links has arrived the button does nothing, not even a
                // permission prompt.
                if (imageUrlList == null || imageUrlList.size() == 0) {
                    return;
                } else {
                    checkPermissions();
                }
                break;
        }
    }

    private void checkPermissions() {
        InvoiceActivity activity = this;
        RxPermissions rxPermissions = new RxPermissions(this);
        // One result is emitted for the single permission: granted starts downloadImage, refused
        // shows a toast and nothing is saved.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        activity.downloadImage();
                    } else {
                        ToastUtil.showShort(activity, "请开启存储权限");
                    }
                });
    }

    /**
     * Downloads finished in the current save, compared with the size of imageUrlList to tell when
     * every file has arrived.
     */
    private int count = 0;
    /**
     * Absolute paths of the downloaded files in arrival order, handed to scanAlbum.
     */
    private List<String> fileList = new ArrayList<>();

    private void downloadImage() {
        // Resetting both lets a second save count from zero instead of adding to the first.
        count = 0;
        fileList.clear();

        LoadingDialogUtils loadingDialogUtils = new LoadingDialogUtils(this);
        loadingDialogUtils.showLoading();
        for (int i = 0; i < imageUrlList.size(); i++) {
            // Files go to DCIM on external storage when it is mounted, otherwise to a DCIM folder
            // under the app's private files directory.
            String path = Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + Environment.DIRECTORY_DCIM;
            String exterPath = getFilesDir().getPath() + File.separator + Environment.DIRECTORY_DCIM;
            if (!Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                path = exterPath;
            }

            // The index prefix keeps names distinct within one save, because the timestamp only
            // resolves to seconds: index 1 with order number N and time T gives "1" + N + T +
            // ".jpeg".
            String fileName = i + orderNo + TimeUtil.getDateToString(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpeg";

            OkHttpUtils.get().url(imageUrlList.get(i)).build().execute(new FileCallBack(path, fileName) {
                // A failed download hides the dialog and shows a failure toast but never
                // increments count, so this save's album scan does not start.
                @Override
                public void onError(Call call, Exception e, int id) {
                    loadingDialogUtils.hideLoading();
                    ToastUtil.showShort(InvoiceActivity.this, "保存相册失败");
                }

                // Only when successes reach the link count is the dialog hidden and the gallery
                // scan started.
                @Override
                public void onResponse(File response, int id) {
                    count++;
                    fileList.add(response.getAbsolutePath());

                    if (count == imageUrlList.size()) {
                        loadingDialogUtils.hideLoading();
                        scanAlbum(fileList);
                    }
                }
            });
        }
    }

    /**
     * 刷新图库
     */
    private void scanAlbum(final List<String> fileList) {
        // A one-element array lets the anonymous listener change the counter, since captured
        // locals must be effectively final; it shadows the count field.
        final int[] count = {0};
        String[] paths = new String[fileList.size()];
        String[] mimeTypes = new String[fileList.size()];
        for (int i = 0; i < fileList.size(); i++) {
            paths[i] = fileList.get(i);
            mimeTypes[i] = "image/jpeg";
        }
        // onScanCompleted is called once per path and not on the main thread, so the success toast
        // is posted through runOnUiThread after the last path reports.
        MediaScannerConnection.scanFile(this, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                count[0]++;
                if (count[0] == fileList.size()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(InvoiceActivity.this, "保存至相册成功");
                        }
                    });
                }
            }
        });
    }

}
