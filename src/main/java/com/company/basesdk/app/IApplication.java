package com.company.basesdk.app;

import android.support.annotation.NonNull;

import com.company.basesdk.di.component.AppComponent;

/**
 * 主要用于框架配置, 提供全局的 {@link AppComponent}
 */

public interface IApplication {
    /**
     * Must not return null; AppDelegate throws if called before onCreate.
     */
    @NonNull
    AppComponent getAppComponent();
}
