// Stand-in for React Native's WritableMap (com.facebook.react.bridge): the values a native module hands to JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableMap extends LinkedHashMap<String, Object> {
    public void putString(String key, String value) {
        put(key, value);
    }
}
