// Stand-in for React Native's ReactNativeHost (com.facebook.react): builds the application's instance manager once.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application mApplication;
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
        mApplication = application;
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            // Unlike React Native, the builder gets no bundle, main module or lifecycle state
            // here.
            mReactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(mApplication)
                    .addPackages(getPackages())
                    .setUseDeveloperSupport(getUseDeveloperSupport())
                    .build();
        }
        return mReactInstanceManager;
    }

    public abstract boolean getUseDeveloperSupport();

    protected abstract List<ReactPackage> getPackages();
}
