package com.company.basesdk.dao;

import android.support.annotation.NonNull;

/**
 * 用来管理网络请求层, 以及数据缓存层
 */
public interface IRepositoryManager {
    /**
     * 根据传入的 Class 获取对应的 Retrofit service
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);
}
