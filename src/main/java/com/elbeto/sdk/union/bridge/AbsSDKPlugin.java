/*
 * Base for a channel plug-in. The core builds it with a Context; the constructor loads the asset
 * configuration and starts tracking the current Activity, and the core then installs the game's
 * listeners. Subclasses implement lifecycle, login, logout, pay and role report against their
 * channel SDK. On login they call tokenVerify, which blocks on network I/O, turn a successful
 * reply into a user with createUsdkUserInfo, store it with setCurrentUser and report through
 * notifyLoginSuccess or notifyLoginFailed. Payment results go back through the notifyPay methods.
 * Each listener field is a single slot, so a later setter replaces the earlier listener.
 */
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.plugin.TokenVerifyResponse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

/**
 * 渠道插件基类。联合SDK核心用 Application 创建插件、设置游戏的监听并转发调用，
 * 插件通过 notify 方法把结果交给游戏。
 */
public abstract class AbsSDKPlugin {

    /**
     * Log tag shared by the debug output and the configuration-load error.
     */
    private static final String TAG = "USDK";

    /**
     * 应用自带的联合SDK配置（assets）：sdk_params 渠道参数，debug 调试开关，login_url 联合登录服务器地址
     */
    private static final String CONFIG_FILE = "union_config.properties";

    /**
     * Stays empty if the asset cannot be loaded. In that case getSDKParams returns an empty
     * string, debug logging stays off, and login_url is null, so tokenVerify returns null.
     */
    private final Properties mConfig = new Properties();
    /**
     * Written only by the lifecycle callbacks below. It is null before any Activity is created and
     * after the tracked Activity is destroyed.
     */
    private Activity mCurrentActivity;
    /**
     * Non-null means logged in for isLogin. Only subclasses change it, through setCurrentUser.
     */
    private UserInfo mCurrentUser;
    /**
     * While one of these listeners is null, the matching notify methods do nothing.
     */
    private OnLoginListener mOnLoginListener;
    private OnPayListener mOnPayListener;
    private OnLogoutListener mOnSdkLogoutListener;

    public AbsSDKPlugin(Context context) {
        // Any failure, including a missing asset, is only logged, so construction never fails
        // because of configuration.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8")) {
            mConfig.load(reader);
        } catch (Exception e) {
            Log.e(TAG, "read " + CONFIG_FILE + " failed", e);
        }

        // 插件的生命周期方法不调用 super，当前 Activity 由这里跟踪
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both creation and resume take the slot, so the most recently created or resumed
                // Activity is current.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resuming takes the slot back. For example, after Activity B is destroyed and
                // Activity A resumes, A is current again.
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the slot only when the destroyed Activity is the tracked one; a
                // background Activity being destroyed leaves the current one in place.
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
    }

    //region 渠道插件实现

    public abstract void onApplicationCreate(Application application);

    public abstract void onUSDKInit();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onBackPressed(Activity activity);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void pay(Activity activity, PayInfo payInfo);

    public abstract void onReportRoleInfo(RoleInfo roleInfo);

    /**
     * 默认退出：渠道没有退出界面，直接通知游戏退出
     */
    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        // The activity and roleInfo arguments are unused here. The game is answered at once on the
        // calling thread, and a null listener makes this a no-op.
        debug("exit->渠道无退出界面，通知游戏退出");
        if (listener != null) {
            listener.onExit();
        }
    }

    //endregion

    //region 游戏的监听

    public void setOnLoginListener(OnLoginListener listener) {
        // Replaces any earlier listener; null silences login results.
        mOnLoginListener = listener;
    }

    public void setOnPayListener(OnPayListener listener) {
        mOnPayListener = listener;
    }

    public void setOnSdkLogoutListener(OnLogoutListener listener) {
        mOnSdkLogoutListener = listener;
    }

    /**
     * Logout has no notify helper, so the listener is read through this getter. It may be null,
     * and callers must check it.
     */
    public OnLogoutListener getOnSdkLogoutListener() {
        return mOnSdkLogoutListener;
    }

    /**
     * Runs on whichever thread the subclass calls from. It does not store the user; setCurrentUser
     * is a separate call.
     */
    protected void notifyLoginSuccess(UserInfo userInfo) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginSuccess(userInfo);
        }
    }

    protected void notifyLoginFailed(String msg) {
        if (mOnLoginListener != null) {
            mOnLoginListener.onLoginFailed(msg);
        }
    }

    protected void notifyPaySuccess() {
        if (mOnPayListener != null) {
            mOnPayListener.onPaySuccess();
        }
    }

    protected void notifyPayFailed(String msg) {
        if (mOnPayListener != null) {
            mOnPayListener.onPayFailed(msg);
        }
    }

    protected void notifyPayCancel() {
        if (mOnPayListener != null) {
            mOnPayListener.onPayCancel();
        }
    }

    //endregion

    //region 用户、配置

    public boolean isLogin() {
        // True once setCurrentUser receives a non-null user, and stays true until the user is set
        // back to null.
        return mCurrentUser != null;
    }

    protected void setCurrentUser(UserInfo userInfo) {
        mCurrentUser = userInfo;
    }

    protected String getSDKParams() {
        // Raw channel parameter string, whose format is left to the subclass. It is empty when the
        // key or the whole file is missing.
        return mConfig.getProperty("sdk_params", "");
    }

    protected String getIsDebug() {
        // Defaults to "0". The debug method treats only the exact string "1" as on, so a value
        // such as "true" keeps logging off.
        return mConfig.getProperty("debug", "0");
    }

    protected Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    protected void debug(String msg) {
        if ("1".equals(getIsDebug())) {
            Log.d(TAG, msg);
        }
    }

    //endregion

    //region token验证

    /**
     * 把渠道登录参数发给联合登录服务器验证，没有可用的回应时返回 null
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String uid, Hashtable<String, Object> params) {
        // Blocks the caller for up to the connect and read timeouts; the activity argument is not
        // used. Every failure path returns null, from encoding through a non-200 status to an
        // unparseable body. Callers therefore separate three cases: null, isSuccess false, and
        // success.
        debug("tokenVerify->uid:" + uid);
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            // Builds a form body with both keys and values URL-encoded. For example, {token: "a
            // b", uid: 7} becomes "token=a+b&uid=7", though the pair order follows Hashtable
            // iteration, which is unspecified.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The separator goes only between pairs, so an empty map posts an empty body.
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            // If login_url is missing from the config, URL construction throws and the call
            // returns null.
            connection = (HttpURLConnection) new URL(mConfig.getProperty("login_url")).openConnection();
            // Ten seconds each for connecting and for reading, so an unreachable server ends in
            // the catch block instead of hanging.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Writing the body sends the request; the stream is closed before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Any status other than 200, including other 2xx codes, counts as no answer.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                debug("tokenVerify->http " + connection.getResponseCode());
                return null;
            }
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                // Lines are joined without separators. This is harmless for JSON, where line
                // breaks outside strings are only whitespace.
                for (String line; (line = reader.readLine()) != null; ) {
                    text.append(line);
                }
            }
            // Malformed JSON throws and is caught below. Well-formed JSON with missing fields
            // still yields a response, with the defaults TokenVerifyResponse applies.
            return new TokenVerifyResponse(new JSONObject(text.toString()));
        } catch (Exception e) {
            // The cause is visible only when debug is on.
            debug("tokenVerify->" + e);
            return null;
        } finally {
            // Releases the connection on every path, including the early non-200 return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies id, name and token without checking isSuccess, so callers must check it first.
     */
    public static UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        return new UserInfo(response.getUserId(), response.getUserName(), response.getToken());
    }

    //endregion
}
