/*
 * Resolves resource ids from names at run time.
 */
package com.alritro.base.util;

import android.content.Context;

/**
 * 按名字在应用包内查找资源 id。
 */
public class ResUtils {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Looks only in the app's own package; getIdentifier returns 0 when no resource of that
        // name and type exists.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
