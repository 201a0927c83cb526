package com.company.basesdk.http.imageloader.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.company.basesdk.http.imageloader.IImageLoaderStrategy;

/**
 * 使用 Glide 加载图片
 */
public class GlideImageLoaderStrategy implements IImageLoaderStrategy {

    @Override
    public void loadImage(@NonNull Context ctx, @NonNull ImageConfig config) {
        Glide.with(ctx)
                .load(config.getUrl())
                .placeholder(config.getPlaceholder())
                .error(config.getErrorPic())
                .into(config.getImageView());
    }
}
