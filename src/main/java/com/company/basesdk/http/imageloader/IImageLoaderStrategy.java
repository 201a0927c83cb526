package com.company.basesdk.http.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;

import com.company.basesdk.http.imageloader.glide.ImageConfig;

/**
 * 图片加载策略, 由 {@link com.company.basesdk.di.module.GlobalConfigModule.Builder#imageLoaderStrategy} 配置
 */
public interface IImageLoaderStrategy {
    void loadImage(@NonNull Context ctx, @NonNull ImageConfig config);
}
