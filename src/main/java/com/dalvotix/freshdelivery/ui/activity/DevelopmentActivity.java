/*
 * Shows the activity_development layout under the standard top bar, whose title comes from the
 * EXTRA_TITLE string extra.
 */
package com.dalvotix.freshdelivery.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dalvotix.freshdelivery.R;
import com.dalvotix.freshdelivery.ui.BaseAppActivity;

public class DevelopmentActivity extends BaseAppActivity {

  public static final String EXTRA_TITLE = "title";

  @Override
  protected View getContentView(Bundle savedInstanceState) {
    View view = LayoutInflater.from(this).inflate(R.layout.activity_development, null);

    return view;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    String title = getIntent().getStringExtra(EXTRA_TITLE);
    // The title is read from the launching intent; callers pass it under EXTRA_TITLE.
    mTopBar.setTitle(title);
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  protected int getPrimaryColor() {
    // Returning 0 makes BaseAppActivity fall back to R.color.colorMain for the root background and
    // the top bar.
    return 0;
  }
}
