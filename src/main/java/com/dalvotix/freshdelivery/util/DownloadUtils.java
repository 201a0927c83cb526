/*
 * Keeps the React Native JS bundle on disk in step with a server. getServiceJsBundleVersion
 * fetches a JSON description, compares its version with the one stored through PengUtils, and
 * calls downloadJsbundle when they differ or when index.jsbundle is missing. downloadJsbundle
 * saves the download under a temporary name, swaps it in for index.jsbundle, records the new
 * version and posts the "tag_load_js" EventBus event so a subscriber can reload the bundle.
 * Failures are written to the RN log through PengUtils rather than thrown.
 */
package com.dalvotix.freshdelivery.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.dalvotix.freshdelivery.constant.RNConstant;
import com.dalvotix.freshdelivery.dao.normal.RnUpdateInfo;
import com.dalvotix.freshdelivery.http.extra.OkHttpUtils;
import com.dalvotix.freshdelivery.http.extra.callback.Callback;
import com.dalvotix.freshdelivery.http.extra.callback.FileCallBack;
import com.dalvotix.freshdelivery.util.peng.PengUtils;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * title: 下载jsbundle工具类
 */
public class DownloadUtils {

    public static void downloadJsbundle(Context context, RnUpdateInfo rnUpdateInfo ) {
        String destFileDir = RNConstant.BASE_BUNDLE_DIR;

        // The FileCallBack is given BASE_BUNDLE_DIR and the temporary name index.jsbundle.temp,
        // which onResponse later renames to index.jsbundle.
        OkHttpUtils.get()
                .url(rnUpdateInfo.getAndroidDownloadUrl())
                .build()
                .execute(new FileCallBack(destFileDir, "index.jsbundle.temp") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PengUtils.writeRnLogToLogAppend("下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        PengUtils.writeRnLogToLogAppend("下载成功,当前版本号为" + rnUpdateInfo.getVersion() + " \n" + "本次更新的内容是：" + rnUpdateInfo.getVersionDesc());
                        // 删除原来的文件
                        File jsbundleFile = new File(destFileDir, "index.jsbundle");
                        // The old bundle is removed first and the temp file then takes its name;
                        // the version is stored and the reload event posted only after this swap
                        // step.
                        if (jsbundleFile.exists()) {
                            jsbundleFile.delete();
                        }

                        // 重命名下载的文件
                        File jsbundleFileTemp = new File(destFileDir, "index.jsbundle.temp");
                        File targetFile = new File(destFileDir, "index.jsbundle");
                        if (jsbundleFileTemp.exists()) {
                            jsbundleFileTemp.renameTo(targetFile);
                        }
                        PengUtils.setJsBundleVersion(rnUpdateInfo.getVersion());
                        // 通知重新加载js
                        EventBus.getDefault().post(new Object(), "tag_load_js");
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        Log.i("===", "inProgress: "+ progress+ " : "+ total);
                    }
                });
    }


    public static void getServiceJsBundleVersion(Context context, String url){
        OkHttpUtils.get().url(url)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Returns the raw body text, which reaches onResponse as an Object and is
                        // cast back to String there.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PengUtils.writeRnLogToLogAppend(e.getMessage());
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            // Line breaks are stripped before Gson parses the body into
                            // RnUpdateInfo; a parse failure or any other exception in this block
                            // is caught below and logged.
                            response = ((String)response).replace("\n","");
                            Gson gson = new Gson();
                            RnUpdateInfo rnUpdateInfo =  gson.fromJson(((String)response),RnUpdateInfo.class);
                            String jsbundleVersion = PengUtils.getJsBundleVersion();
                            // Any difference in the version string, newer or older, triggers a
                            // download; equal versions download only when the bundle file is
                            // missing.
                            if (!jsbundleVersion.equals(rnUpdateInfo.getVersion())) {
                                PengUtils.writeRnLogToLogAppend("版本不一致，下载服务器的js文件,设备当前版本号：" + jsbundleVersion + ", 服务器版本号：" + rnUpdateInfo.getVersion());
                                downloadJsbundle(context, rnUpdateInfo);
                            } else {
                                File jsbundleFile = new File(RNConstant.BASE_BUNDLE_DIR, "index.jsbundle");
                                if (!jsbundleFile.exists()) {
                                    PengUtils.writeRnLogToLogAppend("本地没有js文件重新下载，服务器版本号：" + rnUpdateInfo.getVersion());
                                    downloadJsbundle(context, rnUpdateInfo);
                                }
                            }
                        } catch (Exception e) {
                            PengUtils.writeRnLogToLogAppend(e.getMessage());
                        }
                    }
                });
    }
}
