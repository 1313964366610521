/*
 * Stand-in for the aggregator SDK's resource lookup (see ElritraZzSDK): ids by name in the app's package.
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
