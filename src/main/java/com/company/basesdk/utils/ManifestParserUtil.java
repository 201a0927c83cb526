/*
 * Finds ConfigModule implementations declared in the app manifest and creates them by reflection.
 * parseConfiguration reads the package's meta-data bundle, keeps each key whose value equals the
 * marker string, and builds one module per key using that class's no-arg constructor. The modules
 * come out in the bundle's key-set iteration order.
 */
package com.company.basesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.company.basesdk.app.ConfigModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 AndroidManifest 中的元数据:
 * {@code <meta-data android:name="实现类的全名" android:value="ConfigModule"/>}
 */
public final class ManifestParserUtil {
    private static final String MODULE_VALUE = "ConfigModule";

    private ManifestParserUtil() {
    }

    public static List<ConfigModule> parseConfiguration(Context context) {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data yields an empty list, not an error.
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // The match is on the value, while the key holds the class name; values that
                    // are not strings never match.
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is rethrown unchecked, so callers need no try block.
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }
        return modules;
    }

    private static ConfigModule parseModule(String className) {
        try {
            // A missing class or one without an accessible no-arg constructor becomes
            // IllegalArgumentException; a class that is not a ConfigModule throws
            // ClassCastException instead.
            return (ConfigModule) Class.forName(className).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unable to instantiate ConfigModule implementation for " + className, e);
        }
    }
}
