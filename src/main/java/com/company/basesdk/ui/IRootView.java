package com.company.basesdk.ui;

/**
 * 页面(Activity/Fragment)的根接口, 网络请求以它绑定页面的生命周期
 */
public interface IRootView {
}
