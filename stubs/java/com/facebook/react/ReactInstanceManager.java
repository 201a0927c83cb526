// Stand-in for React Native's ReactInstanceManager and its builder (com.facebook.react): no JS runs; it keeps the
// packages it is given, makes the context that holds their native modules, and follows the host activity.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application mApplication;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mBackBtnHandler;
    private ReactApplicationContext mCurrentReactContext;

    private ReactInstanceManager(Builder b) {
        mApplication = b.mApplication;
        mPackages = b.mPackages;
        mUseDeveloperSupport = b.mUseDeveloperSupport;
        mCurrentActivity = b.mCurrentActivity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    /** Makes the context and the packages' native modules, once. */
    public void createReactContextInBackground() {
        // Unlike React Native, which builds the context on a background thread and hands it over
        // later, this stub builds it at once on the calling thread, so getCurrentReactContext is
        // set when this returns.
        if (mCurrentReactContext == null) {
            ReactApplicationContext context = new ReactApplicationContext(mApplication);
            context.onHostResume(mCurrentActivity);
            context.createNativeModules(mPackages);
            mCurrentReactContext = context;
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    /** Reloading makes the context and modules anew; without developer support it does nothing. */
    public DevSupportManager getDevSupportManager() {
        return () -> {
            if (mUseDeveloperSupport && mCurrentReactContext != null) {
                mCurrentReactContext = null;
                createReactContextInBackground();
            }
        };
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mBackBtnHandler = defaultBackButtonImpl;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    /**
     * This is empty here, while React Native moves its context to the paused state and tells the
     * context's lifecycle listeners.
     */
    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mCurrentActivity = null;
            mBackBtnHandler = null;
            if (mCurrentReactContext != null) {
                mCurrentReactContext.onHostDestroy();
            }
        }
    }

    /** No JS takes the back press, so it goes to the host's default handling. */
    public void onBackPressed() {
        if (mBackBtnHandler != null) {
            mBackBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public static class Builder {
        private final List<ReactPackage> mPackages = new ArrayList<>();
        private Application mApplication;
        private Activity mCurrentActivity;
        private boolean mUseDeveloperSupport;

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setCurrentActivity(Activity activity) {
            mCurrentActivity = activity;
            return this;
        }

        /** No JS runs, so where the bundle lies is not needed. */
        public Builder setJSBundleFile(String jsBundleFile) {
            return this;
        }

        public Builder setBundleAssetName(String assetName) {
            return this;
        }

        public Builder setJSMainModulePath(String jsMainModulePath) {
            return this;
        }

        public Builder addPackages(List<ReactPackage> packages) {
            mPackages.addAll(packages);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            mUseDeveloperSupport = useDeveloperSupport;
            return this;
        }

        /**
         * The state is ignored in this stub, while React Native starts its lifecycle from it.
         */
        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
