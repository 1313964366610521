/*
 * Stand-in for the aggregator SDK's preferences (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;

public class CHSharedPreferencess {

    public static void saveSharedPreferences(Context context, String key, String value) {
        context.getSharedPreferences("elritra_sdk", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
