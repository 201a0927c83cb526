/*
 * Checks the server for a newer app version and, when one exists, offers it to the user.
 * getNewVersionInfo stores the calling Activity and sends the app code and current version name
 * through UpdateService. The result then goes either to an IVersionCallBack or to checkVersion,
 * which compares versions with compareVersion and opens the update dialog. The dialog's confirm
 * button leads to downloadApp, which opens the download URL with a VIEW intent;
 * downloadAppFromMarket and getInstalledMarketPkgs cover app-store links instead. The dialogs,
 * toasts and intents all use the Activity from the latest getNewVersionInfo call, so that call
 * must come first.
 */
package com.dalvotix.freshdelivery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.company.basesdk.dao.RepositoryManager;
import com.company.basesdk.utils.BaseUtils;
import com.company.basesdk.utils.LogUtils;
import com.company.basesdk.utils.ToastUtil;
import com.company.basesdk.widget.dialog.BaseDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.api.service.UpdateService;
import com.dalvotix.freshdelivery.dao.request.home.UpdateRequest;
import com.dalvotix.freshdelivery.dao.response.home.CheckUpdateBean;
import com.dalvotix.freshdelivery.http.HttpResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：版本更新管理
 */
public class VersionUpdateManager {

    /**
     * Lazily created single instance; volatile so the double-checked lock in getInstance publishes
     * a fully constructed object to other threads.
     */
    private volatile static VersionUpdateManager mInstance;

    /**
     * Subscription of the current update request, kept so onError and onComplete can dispose it
     * through cancelSubscribe; each new request overwrites it.
     */
    private Disposable mDisposable;

    /**
     * 应用编码
     */
    private static final String APP_CODE = "YhdjAPP";
    /**
     * Loading dialog shown while a request runs when isLoading is true; replaced each time it is
     * shown.
     */
    private QMUITipDialog mTipDialog;
    /**
     * Activity from the most recent getNewVersionInfo call, used as the context for every dialog,
     * toast and startActivity in this class, so it is null until that call is made.
     */
    private Activity mActivity;

    private VersionUpdateManager() {
    }

    public static VersionUpdateManager getInstance() {
        if (mInstance == null) {
            synchronized (VersionUpdateManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mInstance == null) {
                    mInstance = new VersionUpdateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 功能：新版本下载
     */
    public void downloadApp(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)||(!downloadUrl.startsWith("http://")&&!downloadUrl.startsWith("https://"))) {
            LogUtils.debugInfo("更新地址错误："+downloadUrl);
            return;
        }
        // A plain VIEW intent hands the URL to an app that handles web links; the download itself
        // happens outside this class.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(downloadUrl);
        intent.setData(content_url);
        mActivity.startActivity(intent);
    }

    /**
     * 下载应用市场渠道
     */
    public void downloadAppFromMarket(String pageName) {
        try {
            // Without the app's own package name there is no details page to point at, so it
            // returns silently.
            if (TextUtils.isEmpty(AppUtils.getAppPackageName())) {
                return;
            }
            final String str = "market://details?id=";
            Uri uri = Uri.parse(str + AppUtils.getAppPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // When pageName is given, the intent is limited to that package, such as one of the
            // names from getInstalledMarketPkgs; otherwise the system chooses a handler.
            if (!TextUtils.isEmpty(pageName))
                intent.setPackage(pageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取已安装应用商店的包名
    public static ArrayList<String> getInstalledMarketPkgs(Context ctx) {
        ArrayList<String> pkgs = new ArrayList<String>();
        if (ctx == null) {
            return pkgs;
        }
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Matches activities that can show a market details link; the id is left empty because
        // only the list of handlers is needed, not a real page.
        Uri uri = Uri.parse("market://details?id=");
        intent.setData(uri);
        PackageManager pManager = ctx.getPackageManager();
        // queryIntentActivities returns one entry per matching activity, so a package with several
        // such activities appears more than once; duplicates are not removed.
        List<ResolveInfo> infos = pManager.queryIntentActivities(intent, 0);
        if (infos == null || infos.size() == 0) {
            return pkgs;
        }
        int size = infos.size();
        for (int i = 0; i < size; i++) {
            String pkgName = "";
            // A missing activityInfo throws here, leaving pkgName empty so the entry is skipped
            // below.
            try {
                pkgName = infos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    /**
     * 获取最新版本号
     * @param isLoading 是否开启loading，true：开启
     * @param isHint 检测到无最新版本，或获取最新版本失败是否显示提示，true：显示
     * @param callBack 回调，非null不弹出更新提示框
     */
    public void getNewVersionInfo(Activity activity, final boolean isLoading, final boolean isHint, final IVersionCallBack callBack) {
        // Stored first because the loading dialog, toasts and update dialog triggered by this
        // request all use it.
        this.mActivity = activity;
        UpdateRequest params = new UpdateRequest();
        params.setAppCode(APP_CODE);
        String versionName = AppUtils.getAppVersionName();
        params.setCurrentVersion(versionName);
        params.setPlatformType(2);

        RepositoryManager repositoryManager = (RepositoryManager) BaseUtils.obtainAppComponentFromContext(mActivity).repositoryManager();
        UpdateService mService = repositoryManager.obtainRetrofitService(UpdateService.class);
        // The network call runs on the io scheduler; the later subscribeOn(mainThread) makes
        // doOnSubscribe, and so the loading dialog, run on the main thread, while observeOn
        // delivers results there too.
        mService.checkUpdate(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isLoading)
                        showLoadingDialog();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (isLoading)
                        hideLoadingDialog();
                })
                .subscribe(new Observer<HttpResult<CheckUpdateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(HttpResult<CheckUpdateBean> result) {
                        // Any code other than 200000 counts as no update info: the callback gets
                        // null, and without a callback nothing is shown, even with isHint.
                        if (result.getCode() != 200000) {
                            if (callBack != null)
                                callBack.onVersionUpdate(null);
                            return;
                        }
                        // With a callback the caller decides what to show; without one,
                        // checkVersion compares versions and may open the dialog or the
                        // latest-version toast.
                        if (callBack != null)
                            callBack.onVersionUpdate(result.getData());
                        else
                            checkVersion(result.getData(), isHint);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request itself reach here; the toast appears only with
                        // isHint, while a callback is always told with null.
                        if (isHint) {
                            ToastUtil.showShort(mActivity, "获取版本更新信息失败！");
                        }
                        if (callBack != null)
                            callBack.onVersionUpdate(null);

                        cancelSubscribe();
                    }

                    @Override
                    public void onComplete() {
                        cancelSubscribe();
                    }

                });

    }

    /**
     * 取消订阅
     */
    private void cancelSubscribe() {
        // Skipped when null before any request or when already disposed, so a second call does
        // nothing more.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * 弹窗提示升级
     */
    public void checkVersion(CheckUpdateBean versionBean, boolean isHint) {
        try {
            // A null bean shows nothing.
            if (null != versionBean) {
                String versionName = AppUtils.getAppVersionName();
                // 检查版本
                if (compareVersion(versionName, versionBean.getLatestVersion())) {
                    // With a null listener, closing the dialog through the cancel text does
                    // nothing more.
                    showVersionUpdateDialog(versionBean, null);
                } else {
                    //手动检测版本更新时提示用户
                    if (isHint) {
                        ToastUtil.showShort(mActivity, "已是最新版本！");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能：弹出版本更新对话框
     */
    public void showVersionUpdateDialog(CheckUpdateBean versionBean, View.OnClickListener listener) {
        new BaseDialog(mActivity)
                .setLayoutResId(R.layout.dialog_update)
                .setConvertListener((holder, dialog) -> {
                    QMUILinearLayout layout = (QMUILinearLayout) holder.getViewById(R.id.ll_normal);
                    layout.setRadius(QMUIDisplayHelper.dp2px(mActivity, 10));
                    layout.setBackgroundColor(Color.parseColor("#ffffff"));

                    QMUIAlphaButton button = (QMUIAlphaButton) holder.getViewById(R.id.btn_update_true);
                    button.setOnClickListener(v -> {
                        dialog.dismiss();
                        // Upgrade types 0 and 1 both open the download URL when it is non-empty;
                        // any other type only closes the dialog.
                        if (versionBean.getUpgradeType() == 0) {
                            if (!TextUtils.isEmpty(versionBean.getDownloadUrl()))
                                downloadApp(versionBean.getDownloadUrl());
                        } else if (versionBean.getUpgradeType() == 1) {
                            if (!TextUtils.isEmpty(versionBean.getDownloadUrl()))
                                downloadApp(versionBean.getDownloadUrl());
                        }
                    });
                    button.setChangeAlphaWhenPress(true);

                    // Empty fields leave the layout's own text in place.
                    if (!TextUtils.isEmpty(versionBean.getLatestVersion())) {
                        holder.setText(R.id.tv_update_code, "升级到" + versionBean.getLatestVersion() + "版本");
                    }
                    if (!TextUtils.isEmpty(versionBean.getReleaseNote())) {
                        holder.setText(R.id.tv_update_desc, versionBean.getReleaseNote());
                    }
                    TextView view = (TextView) holder.getViewById(R.id.tv_update_false);
                    // The cancel text closes the dialog and then forwards the click to the
                    // optional listener.
                    view.setOnClickListener(v -> {
                        dialog.dismiss();
                        if (listener != null)
                            listener.onClick(v);
                    });
                })
                .show();
    }

    /**
     * 加载动画
     */
    private void showLoadingDialog() {

        // A new dialog is built on each call and replaces the previous reference, so
        // hideLoadingDialog can close only the latest one.
        mTipDialog = new QMUITipDialog.Builder(mActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        mTipDialog.show();
    }

    /**
     * 隐藏加载动画
     */
    private void hideLoadingDialog() {
        // Dismissing is skipped once the Activity is destroyed.
        if (mTipDialog != null && !mActivity.isDestroyed() && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
        }
    }

    /**
     * 比较版本大小
     *
     * @return version1 是否低于 version2
     * @throws Exception 参数为null时抛出
     */
    public static boolean compareVersion(String version1, String version2) throws Exception {
        // Null arguments throw rather than returning a default, so callers must catch;
        // checkVersion does.
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        // Versions are split on dots. Each segment is compared first by length and then by string
        // order, which matches numeric order for digit strings without leading zeros.
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        // The loop stops at the first differing segment, leaving diff negative when version1 is
        // lower; e.g. 1.2.9 against 1.2.10 stops at index 2 with a length difference of 1 - 2 =
        // -1.
        while (idx < minLength
                && (diff = versionArr1[idx].length() - versionArr2[idx].length()) == 0
                && (diff = versionArr1[idx].compareTo(versionArr2[idx])) == 0) {
            ++idx;
        }
        // If all shared segments match, the version with fewer segments counts as lower: 1.2
        // against 1.2.1 gives 2 - 3 = -1, so true, while equal versions give 0 and false.
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;
        return diff < 0;
    }

    /**
     * Receives the update data, or null when the server code is not 200000 or the request fails;
     * supplying one skips checkVersion and its dialog.
     */
    public interface IVersionCallBack {
        /**
         * 获取最新版本信息
         */
        void onVersionUpdate(CheckUpdateBean updateBean);
    }
}
