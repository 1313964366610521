/*
 * Connects the YiNiu channel SDK to the AbsSDKPlugin bridge. onApplicationCreate initializes the
 * SDK in the main process and passes it parameters read from the getSDKParams JSON. login
 * initializes the channel SDK on first use and waits for mSDKCallback.onInitResult before starting
 * the SDK login. A successful SDK login is then checked on a worker thread before the game is
 * notified. pay and onReportRoleInfo turn bridge objects into SDK calls, filling defaults for
 * missing fields. Every SDK result, for init, login, pay, role upload and logout, returns through
 * the single mSDKCallback, which updates shared state and notifies the bridge.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.yiniu.sdk.YiNiuSDK;
import com.yiniu.sdk.bean.OrderInfo;
import com.yiniu.sdk.callback.SDKObsv;
import com.yiniu.sdk.status.SDKAddictedResult;
import com.yiniu.sdk.status.SDKInitResult;
import com.yiniu.sdk.status.SDKLoginResult;
import com.yiniu.sdk.status.SDKLogoutResult;
import com.yiniu.sdk.status.SDKPayResult;
import com.yiniu.sdk.status.SDKUploadRoleResult;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mSDKInitState and mOnLoginEventChainListener are shared by login, initChannelSDK and
 * onInitResult; together they let a login request wait for an asynchronous init and then resume.
 */
public class YiNiuYouXiSDKPlugin extends AbsSDKPlugin {

    //region 对象

    /**
     * login监听
     */
    private OnEventChainListener mOnLoginEventChainListener;
    /**
     * 初始化状态
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;

    /**
     * SDK回调
     */
    private final SDKObsv mSDKCallback = new SDKObsv() {
        // Result 1 sets INIT_SUCCESS and any other value sets INIT_FAIL. Because initChannelSDK
        // skips init only for INIT_SUCCESS and INIT_ING, a failed init is retried on the next
        // login.
        @Override
        public void onInitResult(SDKInitResult result) {
            debug("YiNiuSDK->onInitResult->result:" + result.Result + ",msg:" + result.msg);

            if (result.Result == 1) {
                mSDKInitState = SDKInitState.INIT_SUCCESS;
                // The listener called here is whichever one the most recent initChannelSDK call
                // stored, so only the latest login is resumed.
                if (mOnLoginEventChainListener != null) {
                    mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功");
                }
            }
            else {
                mSDKInitState = SDKInitState.INIT_FAIL;
                if (mOnLoginEventChainListener != null) {
                    mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败（" + result.msg + "）");
                }
            }
        }

        // Anti-addiction results are received but produce no action or notification.
        @Override
        public void onAntiAddictionResult(SDKAddictedResult result) {

        }

        // Results 1, 2 and 3 mean success, failure and cancel. Any other code matches no case, so
        // the game gets neither a login success nor a failure for it.
        @Override
        public void onLoginResult(SDKLoginResult result) {
            debug("YiNiuSDK->onLoginResult->result:" + result.Result + ",msg:" + result.msg);
            switch (result.Result) {
                case 1: {  // 登录成功
                    String account = result.getAccount();       // 帐号
                    String token = result.getToken();           // 令牌
                    String uid = result.getUid();                // 用户id
                    debug("YiNiuSDK->onLoginResult->登录成功->account:" + account + ",uid:" + uid);
                    // Success is not reported yet; notifyLoginSuccess runs only after tokenCheck
                    // verifies this token and uid.
                    tokenCheck(token, uid);     // 登录成功，uid和token验证
                    break;
                }
                case 2: { // 登录失败
                    notifyLoginFailed("登录失败（" + result.msg + ")");
                    break;
                }
                case 3: { // 登录取消
                    notifyLoginFailed("登录取消");
                    break;
                }
            }
        }

        // Results 1, 2 and 3 map to notifyPaySuccess, notifyPayFailed and notifyPayCancel. Any
        // other code is only logged, and the game gets no pay result.
        @Override
        public void onPayResult(SDKPayResult result) {
            debug("YiNiuSDK->onPayResult->result:" + result.Result + ",msg:" + result.msg);

            switch (result.Result) {
                case 1: { // 充值成功
                    debug("YiNiuSDK->onPayResult->支付成功");
                    notifyPaySuccess();
                    break;
                }
                case 2: { // 充值失败
                    debug("YiNiuSDK->onPayResult->支付失败->msg:" + result.msg);
                    notifyPayFailed("支付失败（" + result.msg + "）");
                    break;
                }
                case 3: { // 充值取消
                    debug("YiNiuSDK->onPayResult->支付取消");
                    notifyPayCancel();
                    break;
                }
            }
        }

        // Role-upload results are only logged for every code, so reportRoleInfo is fire-and-forget
        // from the game's side.
        @Override
        public void onUploadRoleResult(SDKUploadRoleResult result) {
            debug("YiNiuSDK->onUploadRoleResult->result:" + result.Result + ",msg:" + result.msg);

            switch (result.Result) {
                case 1: { // 上传角色成功
                    debug("YiNiuSDK->onUploadRoleResult->上传角色成功");
                    break;
                }
                case 2: { // 上传角色失败
                    debug("YiNiuSDK->onUploadRoleResult->上传角色失败->msg:" + result.msg);
                    break;
                }
                case 3: { // 上传角色取消
                    debug("YiNiuSDK->onUploadRoleResult->上传角色取消");
                    break;
                }
            }
        }

        @Override
        public void onLogoutResult(SDKLogoutResult result) {
            debug("YiNiuSDK->onLogoutResult->result:" + result.Result + ",msg:" + result.msg);

            switch (result.Result) {
                case 1: { // 注销成功
                    // The stored user is cleared only if one exists. The game's logout listener
                    // then gets null in place of user data.
                    if (isLogin()) {
                        setCurrentUser(null);
                    }

                    if (getOnSdkLogoutListener() != null) {
                        debug("YiNiuSDK->onLogoutResult->注销成功->通知游戏登出");
                        getOnSdkLogoutListener().onLogout(null);
                    } else {
                        debug("YiNiuSDK->onLogoutResult->注销成功->getOnSdkLogoutListener() is null");
                    }
                    break;
                }
                case 2: { // 注销失败
                    debug("YiNiuSDK->onLogoutResult->注销失败->msg:" + result.msg);
                    break;
                }
                case 3: { // 注销取消
                    debug("YiNiuSDK->onLogoutResult->注销取消");
                    break;
                }
            }
        }
    };

    //endregion

    //region 构造方法

    public YiNiuYouXiSDKPlugin(Context context) {
        super(context);
    }

    //endregion

    //region 实现 基类 AbsSDKPlugin 的方法

    @Override
    public void onApplicationCreate(Application application) {
        // SDK setup runs only in the main process; other processes of the app skip both
        // initApplication and setParams.
        boolean isMainProcess = MainProcessUtil.isMainProcess(application);
        debug("onApplicationCreate->isMainProcess:" + isMainProcess);
        if (isMainProcess) {
            // 启动期间优先初始化  application
            YiNiuSDK.getAPI().initApplication(application);

            // 初始化渠道接口参数
            String sdkParams = getSDKParams();
            // Empty params skip setParams. A malformed JSON string only prints the stack trace, so
            // the SDK stays without params. Keys missing from valid JSON become "" through
            // optString.
            if (!TextUtils.isEmpty(sdkParams)) {
                try {
                    JSONObject json = new JSONObject(sdkParams);
                    String promoteId = json.optString("promoteId");                 // 推广id
                    String promoteAccount = json.optString("promoteAccount");       // 推广账号
                    String gameId = json.optString("gameId");                       // 游戏id
                    String gameName = json.optString("gameName");                   // 游戏名称
                    String gameAppId = json.optString("gameAppId");                 // 游戏appID
                    String paySdkSignKey = json.optString("paySdkSignKey");         // 支付sdk请求key
                    String paySdkAddress = json.optString("paySdkAddress");         // 支付sdk请求地址
                    YiNiuSDK.getAPI().setParams(promoteId, promoteAccount, gameId, gameName, gameAppId, paySdkSignKey, paySdkAddress);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onUSDKInit() {
        debug("onUSDKInit");
    }

    @Override
    public void onCreate(Activity activity) {
        debug("onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        debug("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        debug("onRestart");
    }

    @Override
    public void onPause(Activity activity) {
        debug("onPause");
        // Of the lifecycle callbacks, only pause and resume are forwarded to the SDK; the rest
        // just log.
        YiNiuSDK.getAPI().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        debug("onResume");
        YiNiuSDK.getAPI().onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        debug("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        debug("onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        debug("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        debug("onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");
    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    //----------------------------------------------------------------------------------------------
    //---                                调用接口                                               ----
    //----------------------------------------------------------------------------------------------

    /**
     * 登录
     */
    @Override
    public void login(Activity activity) {
        debug("login");

        // Init runs lazily here. On success startlogin is called and its outcome arrives later in
        // onLoginResult; an init failure is reported as a login failure with the init message.
        initChannelSDK(activity, new OnEventChainListener() {
            @Override
            public void onExecute(boolean success, String msg) {
                if (success) { // 初始化成功
                    YiNiuSDK.getAPI().startlogin(activity);
                } else {
                    notifyLoginFailed(msg);
                }
            }
        });
    }

    /**
     * 注销登录
     */
    @Override
    public void logout(Activity activity) {
        debug("logout");
        // The logout outcome arrives asynchronously in onLogoutResult, which clears the user and
        // notifies the game.
        YiNiuSDK.getAPI().loginout(activity);
    }

    /**
     * 支付
     */
    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        debug("pay");
        // serverPayData must be a JSON object with "amount" and "extend". For example,
        // {"amount":600,"extend":"abc"} gives amount 600 and extend "abc". A missing amount
        // becomes 0 through optInt.
        String serverPayData = payInfo.getServerPayData();
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("server pay data is null");
            return;
        }
        try {
            JSONObject json = new JSONObject(serverPayData);
            int amount = json.optInt("amount");
            String extend = json.optString("extend");
            // The product name falls back when null or empty, but server id, server name and role
            // name fall back only on null. An empty server id is therefore passed through as ""
            // and does not become "0".
            String productName = !TextUtils.isEmpty(payInfo.getProductName()) ? payInfo.getProductName() : "游戏充值";
            String gameServerId = payInfo.getServerId() != null ? payInfo.getServerId() : "0";
            String serverName = payInfo.getServerName() != null ? payInfo.getServerName() : "无";
            String roleName = payInfo.getRoleName() != null ? payInfo.getRoleName() : "无";

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setProductName(productName);      // 商品名称
            orderInfo.setProductDesc(productName);      // 商品描述
            orderInfo.setAmount(amount);                // 商品价格
            orderInfo.setExtendInfo(extend);            // 扩展信息

            orderInfo.setServerName(serverName);        // 服务器名称
            orderInfo.setRoleName(roleName);            // 角色名称
            orderInfo.setGameServerId(gameServerId);    // 服务器id

            YiNiuSDK.getAPI().Pay(activity, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
            debug("pay->catch->" + e.getMessage());
            notifyPayFailed(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "支付失败.");
        }
    }

    /**
     * 上报角色信息
     */
    @Override
    public void onReportRoleInfo(RoleInfo roleInfo) {
        if (roleInfo != null) {
            debug("YiNiuYouXiSDKPlugin.onReportRoleInfo->" + roleInfo.getType());
        } else {
            debug("YiNiuYouXiSDKPlugin.onReportRoleInfo->roleInfo is null");
        }

        // reportRoleInfo returns early on null, so a null role only produces the log line above.
        reportRoleInfo(roleInfo);
    }

    /**
     * 退出
     */
    @Override
    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        debug("退出");
        // No channel-specific exit dialog is used; the base class handles exit.
        super.exit(activity, roleInfo, listener);
    }

    //----------------------------------------------------------------------------------------------

    //----------------------------------------------------------------------------------------------
    //---                                私有方法                                               ----
    //----------------------------------------------------------------------------------------------

    /**
     * 登录成功 token验证
     */
    private void tokenCheck(final String token, final String uid) {
        // Verification runs on a new thread, so notifyLoginSuccess and notifyLoginFailed are
        // called from that worker thread, not the thread that delivered the SDK callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Hashtable<String, Object> params = new Hashtable<String, Object>();
                    params.put("token", token);
                    params.put("user_id", uid);
                    // The activity passed in is getCurrentActivity(), not the one given to login,
                    // so verification uses whatever activity is current when this thread runs.
                    TokenVerifyResponse tokenVerifyResponse = tokenVerify(getCurrentActivity(), uid, params);
                    // A null response and any thrown exception both end in the same generic login
                    // failure. A non-success response reports the server's own message.
                    if (null != tokenVerifyResponse) {
                        if (tokenVerifyResponse.isSuccess()) {
                            UserInfo userInfo = AbsSDKPlugin.createUsdkUserInfo(tokenVerifyResponse);
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);
                        } else {
                            notifyLoginFailed(tokenVerifyResponse.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败.");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    /**
     * 渠道SDK初始化
     */
    private void initChannelSDK(final Activity activity, OnEventChainListener listener) {
        // The listener is overwritten on every call. For example, if two logins arrive while init
        // is running, the second one replaces the first listener and returns at INIT_ING.
        // onInitResult then calls only the second listener, once.
        mOnLoginEventChainListener = listener;

        // After a successful init the listener is invoked synchronously, so the SDK login starts
        // immediately.
        if (mSDKInitState == SDKInitState.INIT_SUCCESS) {
            if (listener != null) {
                listener.onExecute(true, "渠道SDK已初始化成功");
            }
            return;
        }

        // The stored listener will be called by onInitResult when the running init finishes, so
        // init is not started a second time.
        if (mSDKInitState == SDKInitState.INIT_ING) {
            debug("渠道SDK正在初始化，请稍候");
            return;
        }

        initChannelSDK(activity);
    }

    /**
     * 渠道SDK初始化
     */
    private void initChannelSDK(Activity activity) {
        // The state is set to INIT_ING before calling init, so any login arriving before
        // onInitResult waits instead of starting another init.
        mSDKInitState = SDKInitState.INIT_ING;
        // Only the exact string "1" turns on SDK debug mode; any other value passes false.
        boolean isDebug = getIsDebug().equals("1");
        YiNiuSDK.getAPI().init(activity, mSDKCallback, isDebug);
    }

    /**
     * The states move from UN_INIT to INIT_ING, then to INIT_SUCCESS or INIT_FAIL. INIT_FAIL
     * behaves like UN_INIT when login is called again.
     */
    public enum SDKInitState {
        UN_INIT,
        INIT_ING,
        INIT_SUCCESS,
        INIT_FAIL
    }

    /**
     * 上传角色
     */
    private void reportRoleInfo(RoleInfo roleInfo) {
        if (roleInfo == null) {
            return;
        }
        // Null fields get defaults: "0" for server id and level, and the placeholder text for
        // server and role names. An empty string is passed through unchanged.
        String gameServerId = roleInfo.getServerId() != null ? roleInfo.getServerId() : "0";
        String serverName = roleInfo.getServerName() != null ? roleInfo.getServerName() : "无";
        String roleName = roleInfo.getRoleName() != null ? roleInfo.getRoleName() : "无";
        String roleLevel = roleInfo.getRoleLevel() != null ? roleInfo.getRoleLevel() : "0";
        YiNiuSDK.getAPI().UploadRole(gameServerId, serverName, roleName, roleLevel);
    }

    //endregion

}
