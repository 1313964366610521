/*
 * Stand-in for the aggregator SDK's analytics (see ElritraZzSDK): logs what it is told.
 */
package com.elritra.elritra.sdk.plugin;

import android.util.Log;

public class ElritraSYSAnalytics {

    private static final ElritraSYSAnalytics INSTANCE = new ElritraSYSAnalytics();

    public static ElritraSYSAnalytics getInstance() {
        return INSTANCE;
    }

    public void pay(int money, int type) {
        Log.i("ElritraSYSAnalytics", "pay " + money + " type " + type);
    }

    public void logout() {
        Log.i("ElritraSYSAnalytics", "logout");
    }
}
