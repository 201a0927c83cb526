package com.company.basesdk.utils;

import android.content.Context;

import com.company.basesdk.app.IApplication;
import com.company.basesdk.di.component.AppComponent;

public class BaseUtils {

    /**
     * 从 Context 所属的 {@link android.app.Application} 中拿到 {@link AppComponent}; Application 必须实现
     * {@link IApplication}
     */
    public static AppComponent obtainAppComponentFromContext(Context context) {
        return ((IApplication) context.getApplicationContext()).getAppComponent();
    }
}
