// Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge): the application context that
// holds the native modules its packages created and the activity in front. No JS runs.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.ReactPackage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
    private final Map<String, NativeModule> mModules = new LinkedHashMap<>();
    private Activity mCurrentActivity;
    /** The calls made on JS modules, each as the method name followed by its arguments; no JS runs to take them. */
    public final List<List<Object>> jsCalls = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    /** Creates the packages' modules; a later module of the same name replaces one only if it may. */
    public void createNativeModules(List<ReactPackage> packages) {
        for (ReactPackage p : packages) {
            for (NativeModule m : p.createNativeModules(this)) {
                if (mModules.containsKey(m.getName()) && !m.canOverrideExistingModule()) {
                    throw new IllegalStateException("Native module " + m.getName() + " tried to override "
                            + mModules.get(m.getName()).getClass().getName());
                }
                mModules.put(m.getName(), m);
            }
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule m : mModules.values()) {
            if (moduleInterface.isInstance(m)) {
                return moduleInterface.cast(m);
            }
        }
        return null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    if (args != null) {
                        java.util.Collections.addAll(call, args);
                    }
                    jsCalls.add(call);
                    return null;
                }));
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
