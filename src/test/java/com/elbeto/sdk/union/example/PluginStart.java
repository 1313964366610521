/*
 * Runs the plug-in end to end the way the core would. It starts the local login server, builds the
 * plug-in on the Robolectric Application and installs printing listeners. It then drives app
 * start, login, pay, role report, logout and exit against one Activity, printing each outcome and
 * the calls the channel SDK recorded. A latch lets the test wait for the login answer before
 * paying. The server is stopped in finally even if a step throws.
 */
package com.elbeto.sdk.union.example;

import android.app.Activity;
import android.app.Application;

import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.elbeto.sdk.union.plugin.YiNiuYouXiSDKPlugin;
import com.elbeto.sdk.union.server.UnionLoginServer;
import com.sun.net.httpserver.HttpServer;
import com.yiniu.sdk.YiNiuSDK;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel plug-in's start: does the union SDK core's part and no more. It creates the plug-in with the
 * Application, hands it the game's listeners, calls each job with an Activity and prints what comes back.
 * The YiNiu SDK and the union login server are the stand-ins under stubs/.
 * Run: mvn -q test -Dtest=PluginStart
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before login, because tokenVerify posts the channel's login parameters to this
        // server.
        HttpServer loginServer = UnionLoginServer.start(app);
        try {
            YiNiuYouXiSDKPlugin plugin = new YiNiuYouXiSDKPlugin(app);
            // A count of one: either login outcome releases it.
            final CountDownLatch loggedIn = new CountDownLatch(1);
            plugin.setOnLoginListener(new OnLoginListener() {
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    System.out.println("login: success, user " + userInfo.getUserId() + " " + userInfo.getUserName() + " token " + userInfo.getToken());
                    loggedIn.countDown();
                }

                @Override
                public void onLoginFailed(String msg) {
                    System.out.println("login: failed, " + msg);
                    loggedIn.countDown();
                }
            });
            plugin.setOnPayListener(new OnPayListener() {
                @Override
                public void onPaySuccess() {
                    System.out.println("pay: success");
                }

                @Override
                public void onPayFailed(String msg) {
                    System.out.println("pay: failed, " + msg);
                }

                @Override
                public void onPayCancel() {
                    System.out.println("pay: cancelled");
                }
            });
            plugin.setOnSdkLogoutListener(msg -> System.out.println("logout: the game returns to its login screen"));

            // Application start comes before login. The plug-in test expects it to record
            // initApplication and setParams on the channel SDK.
            plugin.onApplicationCreate(app);
            System.out.println("app start: " + YiNiuSDK.getAPI().calls);
            // setup() runs create, start and resume, so the base class's tracker already holds
            // this Activity as current.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

            plugin.login(activity);
            // Waits at most ten seconds and ignores the returned boolean, so a login that never
            // answers only delays the remaining steps.
            loggedIn.await(10, TimeUnit.SECONDS);
            // The amount is in fen, so 600 is 6 yuan. The plug-in test shows extend reaching the
            // channel as the order extension.
            plugin.pay(activity, new PayInfo("{\"amount\":600,\"extend\":\"order-1001\"}", "60元宝", "1", "S1", "Hero"));
            plugin.onReportRoleInfo(new RoleInfo("enterServer", "1", "S1", "Hero", "12"));
            plugin.logout(activity);
            // Passes a null roleInfo; the answer is printed through the lambda listener.
            plugin.exit(activity, null, () -> System.out.println("exit: the game may quit"));
            System.out.println("YiNiu SDK was called: " + YiNiuSDK.getAPI().calls);
        } finally {
            // A zero delay stops the server at once, so the next run can start it again.
            loginServer.stop(0);
        }
    }
}
