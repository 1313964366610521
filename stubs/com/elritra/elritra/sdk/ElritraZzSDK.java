/*
 * Stand-in for the aggregator SDK's entry (sign-in, billing and analytics cannot be had here).
 * Called members only: it keeps the activity and the game's overall callback, reads the app id and
 * channel that the app ships in its manifest meta-data, and logs the lifecycle that it is handed.
 */
package com.elritra.elritra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.elritra.elritra.sdk.inter.ICHOverallCallInter;

public class ElritraZzSDK {

    public static final String TAG = "ElritraZzSDK";

    /**
     * 0: the page logs in with the SDK's user id, otherwise with the suid.
     */
    public static int CODE_SPECIAL_SDKUSERID = 0;

    private static final ElritraZzSDK INSTANCE = new ElritraZzSDK();

    private Activity activity;
    private ICHOverallCallInter overallCall;
    private String appId = "";
    private String channel = "";

    public static ElritraZzSDK getInstance() {
        return INSTANCE;
    }

    public String getAppID() {
        return appId;
    }

    public String getCurrChannel() {
        return channel;
    }

    public Activity getActivity() {
        return activity;
    }

    public ICHOverallCallInter getOverallCall() {
        return overallCall;
    }

    public void setOverallCall(ICHOverallCallInter overallCall) {
        this.overallCall = overallCall;
    }

    public void runOnMainThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void init(Activity activity) {
        this.activity = activity;
        try {
            Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appId = String.valueOf(meta.get("ELRITRA_APPID"));
            channel = String.valueOf(meta.get("ELRITRA_CHANNEL"));
            overallCall.onCallResult(1, "init " + appId + "/" + channel);
        } catch (Exception e) {
            overallCall.onCallResult(2, "init failed: " + e);
        }
    }

    public void onAffirmQuit() {
        Log.i(TAG, "onAffirmQuit");
        overallCall.onAffirmQuit();
    }

    public void onCancelQuit() {
        Log.i(TAG, "onCancelQuit");
        overallCall.onCancelQuit();
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + "," + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged " + newConfig.orientation);
    }
}
