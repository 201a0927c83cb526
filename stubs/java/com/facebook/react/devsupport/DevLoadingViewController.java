// Stand-in for React Native's DevLoadingViewController (com.facebook.react.devsupport): the stand-in loads no bundle,
// so there is no loading view to enable.
package com.facebook.react.devsupport;

public class DevLoadingViewController {
    public static void setDevLoadingEnabled(boolean enabled) {
    }
}
