/*
 * Names and paths shared between native code and React Native: JS module names, bundle file
 * locations and native module names. The two directory strings are computed once, when the
 * interface is first loaded, so MyApplication.getBaseApplication() must already return the
 * application by then.
 */
package com.dalvotix.freshdelivery.constant;

import android.os.Environment;

import com.dalvotix.freshdelivery.app.MyApplication;

/**
 * 原生rn传给js,给js引用使用
 * 
 */

public interface RNConstant {

	//基类RN名字
	String JS_MODULE_HOME = "RNHome";
	String JS_MODULE_RANKING = "RNHotSaleBoard";
	String JS_MODULE_FIND = "RNFound";
	String JS_MODULE_PRODUCT_DETAIL = "RNProductDetail";

	//js有新version时，js文件下载位置
	String BASE_BUNDLE_DIR = MyApplication.getBaseApplication().getFilesDir() + "/com.dalvotix.fresh/";

	//js有新version时，js文件名字
	String BASE_BUNDLE_NAME = "index.jsbundle";

	//js有新version时，js文件名字,新的版本会在这里下载下来，我们再将它改名为 js 字节文件
	String BASE_BUNDLE_TEMP_NAME = "index.jsbundle.temp";

	//Log日志路径
	String BASE_LOG_DIR = Environment.getExternalStorageDirectory().toString() + "/com.dalvotix.fresh/";

	//rn调用原生的module标单
	String NATIVE_MODULE_PUBLIC = "RnAppModule";
	String NATIVE_MODULE_GOODS_DETAIL = "GoodsDetailsNativeManager";
	String NATIVE_MODULE_HTTP = "HttpNativeManager";
	String NATIVE_MODULE_HOME = "HomeNativeManager";


}
