// Stand-in for React Native's ReactApplication (com.facebook.react): an application that owns a ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
