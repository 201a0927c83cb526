/*
 * Holds the React Native component name and optional launch options that ReactPreLoader uses to
 * start and cache a root view; the one-argument constructor leaves the launch options null.
 */
package com.dalvotix.freshdelivery.rn;

import android.os.Bundle;

public class ReactInfo {
    private String mMainComponentName;
    private Bundle mLaunchOptions;

    public ReactInfo(String mMainComponentName) {
        this.mMainComponentName = mMainComponentName;
    }

    public ReactInfo(String mMainComponentName, Bundle mLaunchOptions) {
        this.mMainComponentName = mMainComponentName;
        this.mLaunchOptions = mLaunchOptions;
    }

    public Bundle getLaunchOptions() {
        return mLaunchOptions;
    }

    public String getMainComponentName() {
        return mMainComponentName;
    }
}
