/*
 * Stand-in for the aggregator SDK's window metrics (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;

public class PhoneWindowManagerUtils {

    private final Context context;

    private PhoneWindowManagerUtils(Context context) {
        this.context = context;
    }

    public static PhoneWindowManagerUtils getInstance(Context context) {
        return new PhoneWindowManagerUtils(context);
    }

    public int getWindowHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
