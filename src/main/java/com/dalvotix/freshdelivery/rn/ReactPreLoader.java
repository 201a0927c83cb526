/*
 * Keeps started ReactRootView instances in a static map keyed by main component name, so a screen
 * can reuse a view that was started ahead of time. init starts a component only when its name is
 * not cached yet, getRootView looks it up, and onDestroy takes the view off its parent and empties
 * the whole cache.
 */
package com.dalvotix.freshdelivery.rn;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

import java.util.Map;

public class ReactPreLoader {
  private static final String TAG = "ReactPreLoader";
  private static final Map<String, ReactRootView> CACHE_VIEW_MAP = new ArrayMap<>();

  public static ReactRootView getRootView(ReactInfo reactInfo) {
    if (null == reactInfo)
      return null;
    return CACHE_VIEW_MAP.get(reactInfo.getMainComponentName());
  }

  public static void init(Activity activity, ReactInfo reactInfo) {
    // A second init for the same name returns here and keeps the first view and its launch
    // options.
    ReactRootView cachedView = CACHE_VIEW_MAP.get(reactInfo.getMainComponentName());
    if (cachedView != null) {
      return;
    }
    ReactRootView reactRootView = new ReactRootView(activity);
    // The host comes from the application, so the activity's application must implement
    // ReactApplication or this cast throws.
    reactRootView.startReactApplication(
            ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager(),
            reactInfo.getMainComponentName(),
            reactInfo.getLaunchOptions());
    CACHE_VIEW_MAP.put(reactInfo.getMainComponentName(), reactRootView);
  }

  public static void onDestroy(ReactInfo reactInfo) {
    try {
      ReactRootView reactRootView = getRootView(reactInfo);
      ViewGroup parent = (ViewGroup) reactRootView.getParent();
      if (null != parent)
        parent.removeView(reactRootView);
      // Clears every cached view, not only the one for this component.
      CACHE_VIEW_MAP.clear();
    } catch (Throwable t) {
      //ignore
    }
  }
}
