// Stand-in for React Native's DevSupportManager (com.facebook.react.devsupport.interfaces).
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
    void handleReloadJS();
}
