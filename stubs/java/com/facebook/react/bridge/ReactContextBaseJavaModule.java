// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): a native module bound to its
// context.
package com.facebook.react.bridge;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /** Constants handed to JS with the module; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }
}
