/*
 * Stand-in for the YiNiu channel SDK, a sign-in and billing service that cannot be had here.
 * Called members only. It answers through SDKObsv from its input: init fails without a gameId,
 * login answers a guest account with a fresh token, Pay answers unpaid unless a test sets payResult.
 */
package com.yiniu.sdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.yiniu.sdk.bean.OrderInfo;
import com.yiniu.sdk.callback.SDKObsv;
import com.yiniu.sdk.status.SDKInitResult;
import com.yiniu.sdk.status.SDKLoginResult;
import com.yiniu.sdk.status.SDKLogoutResult;
import com.yiniu.sdk.status.SDKPayResult;
import com.yiniu.sdk.status.SDKUploadRoleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class YiNiuSDK {

    private static final YiNiuSDK API = new YiNiuSDK();

    /**
     * What each call was handed, in order.
     */
    public final List<String> calls = new ArrayList<String>();
    /**
     * The observer that init was given; the channel answers through it.
     */
    public SDKObsv obsv;
    /**
     * How Pay answers: 2 unpaid, 3 cancelled; only a test's own call sets 1 (paid).
     */
    public int payResult = 2;

    private String gameId = "";
    private int guests;

    public static YiNiuSDK getAPI() {
        return API;
    }

    public void initApplication(Application application) {
        calls.add("initApplication");
    }

    public void setParams(String promoteId, String promoteAccount, String gameId, String gameName, String gameAppId, String paySdkSignKey, String paySdkAddress) {
        calls.add("setParams " + gameId);
        this.gameId = gameId;
    }

    public void init(Activity activity, SDKObsv obsv, boolean isDebug) {
        calls.add("init debug=" + isDebug);
        this.obsv = obsv;
        if (TextUtils.isEmpty(gameId)) {
            obsv.onInitResult(new SDKInitResult(2, "no gameId"));
        } else {
            obsv.onInitResult(new SDKInitResult(1, "ok"));
        }
    }

    public void startlogin(Activity activity) {
        calls.add("startlogin");
        String uid = gameId + "-" + (++guests);
        obsv.onLoginResult(new SDKLoginResult(1, "ok", "guest" + uid, UUID.randomUUID().toString(), uid));
    }

    public void loginout(Activity activity) {
        calls.add("loginout");
        obsv.onLogoutResult(new SDKLogoutResult(1, "ok"));
    }

    public void Pay(Activity activity, OrderInfo orderInfo) {
        calls.add("Pay " + orderInfo);
        obsv.onPayResult(new SDKPayResult(payResult, payResult == 1 ? "paid" : payResult == 3 ? "cancelled" : "unpaid"));
    }

    public void UploadRole(String gameServerId, String serverName, String roleName, String roleLevel) {
        calls.add("UploadRole " + gameServerId + "," + serverName + "," + roleName + "," + roleLevel);
        obsv.onUploadRoleResult(new SDKUploadRoleResult(1, "ok"));
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }
}
