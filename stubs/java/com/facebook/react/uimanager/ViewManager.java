// Stand-in for React Native's ViewManager (com.facebook.react.uimanager); nothing renders in the stand-in.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
