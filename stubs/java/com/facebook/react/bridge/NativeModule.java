// Stand-in for React Native's NativeModule (com.facebook.react.bridge): a Java module under the name JS knows it by.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    boolean canOverrideExistingModule();
}
