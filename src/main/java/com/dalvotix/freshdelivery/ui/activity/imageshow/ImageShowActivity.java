/*
 * Shows a list of image addresses full screen in a ViewPager, with one ImageView per page and a
 * position/total indicator. initView reads the images extra, treating a missing list as empty,
 * builds the pager, jumps to the requested start page and shows the indicator. A page listener
 * keeps the indicator current, and tapping any image closes the Activity.
 */
package com.dalvotix.freshdelivery.ui.activity.imageshow;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.basesdk.utils.ImageUtil;
import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动浏览 "images"，从 "images_position" 开始，点图片关闭
 */
public class ImageShowActivity extends BaseAppActivity {

    private ArrayList<String> images;
    private TextView tvIndicator;

    @Override
    protected View getContentView(Bundle savedInstanceState) {
        return LayoutInflater.from(this).inflate(R.layout.activity_image_show, null);
    }

    @Override
    protected boolean showTopBar() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTopBarSeparator.setVisibility(View.GONE);
        images = getIntent().getStringArrayListExtra("images");
        // With an empty list the pager has zero pages and the indicator stays blank, so nothing
        // needs to check for null later.
        if (images == null) {
            images = new ArrayList<>();
        }
        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int position = getIntent().getIntExtra("images_position", 0);
        // ViewPager clamps an out-of-range position, and smooth scrolling is off so the start page
        // appears without animation. For example, with 3 images and images_position 5 it shows the
        // last page.
        viewPager.setCurrentItem(position, false);
        // The indicator is read back from getCurrentItem, so the clamped page is shown, here 3/3.
        // This call is also needed because opening at page 0 is no page change, so onPageSelected
        // does not fire.
        showIndicator(viewPager.getCurrentItem());
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void showIndicator(int position) {
        // Shows the 1-based page number over the count. For example, position 0 of 4 images reads
        // 1/4.
        tvIndicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page closes the whole Activity when tapped, not only the current image.
            imageView.setOnClickListener(v -> finish());
            ImageUtil.loadImage(ImageShowActivity.this, images.get(position), imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view for a page the pager drops is removed, and a new ImageView is built if that
            // page comes back.
            container.removeView((View) object);
        }
    }

    @Override
    protected int getPrimaryColor() {
        return 0;
    }
}
