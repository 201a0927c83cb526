/*
 * Thin wrappers that load a URL into an ImageView through the image loader of the app component.
 * Each builds an ImageConfig that uses one drawable for both the placeholder and the error image:
 * a fixed goods placeholder in one method and a caller-chosen resource in the other.
 */
package com.company.basesdk.utils;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.company.basesdk.R;
import com.company.basesdk.http.imageloader.glide.ImageConfig;

public class ImageUtil {

    public static void loadImage(Context context,String url, ImageView imageView){
        // The loader is looked up from the context's app component on every call; nothing is
        // cached here.
        BaseUtils.obtainAppComponentFromContext(context).imageLoader()
                .loadImage(context, ImageConfig.builder()
                        .url(url)
                        .imageView(imageView)
                        .placeholder(R.mipmap.goods_placeholder)
                        .errorPic(R.mipmap.goods_placeholder)
                        .build());
    }

    /**
     * defaultImg is shown both while loading and on failure, so a broken URL looks the same as a
     * load in progress.
     */
    public static void loadImageWithDefaultImg(Context context, String url, ImageView imageView, @DrawableRes int defaultImg){
        BaseUtils.obtainAppComponentFromContext(context).imageLoader()
                .loadImage(context, ImageConfig.builder()
                        .url(url)
                        .imageView(imageView)
                        .placeholder(defaultImg)
                        .errorPic(defaultImg)
                        .build());
    }
}
