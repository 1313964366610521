/*
 * Stand-in for the aggregator SDK's logger (see ElritraZzSDK): d and i only while DEBUG_MODES is on.
 */
package com.elritra.elritra.sdk.utils;

import android.util.Log;

public class LogUtils {

    public static boolean DEBUG_MODES = true;

    private static final String TAG = "ElritraSDK";
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
