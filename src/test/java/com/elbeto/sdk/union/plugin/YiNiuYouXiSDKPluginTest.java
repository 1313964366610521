/*
 * Each test gets a fresh plug-in whose listeners turn game callbacks into strings in a blocking
 * queue. The tests check both those strings and the list of calls the channel SDK recorded. The
 * channel SDK is a shared singleton, so setUp clears its call list and resets payResult. A local
 * login server runs for each test and is stopped afterwards. answer() waits for the next game
 * callback, whichever thread delivers it.
 */
package com.elbeto.sdk.union.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;
import com.elbeto.sdk.union.bridge.UserInfo;
import com.elbeto.sdk.union.server.UnionLoginServer;
import com.sun.net.httpserver.HttpServer;
import com.yiniu.sdk.YiNiuSDK;
import com.yiniu.sdk.status.SDKLoginResult;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * App start, login, logout, pay, role report, exit and the lifecycle through the plug-in as the union SDK
 * core joins it, against the stand-ins under stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class YiNiuYouXiSDKPluginTest {

    /**
     * Thread-safe queue, because callbacks may arrive on another thread while the test thread
     * polls.
     */
    private final BlockingQueue<String> game = new LinkedBlockingQueue<>();
    /**
     * Singleton shared across tests, so its state survives between them; setUp resets it for that
     * reason.
     */
    private final YiNiuSDK yiniu = YiNiuSDK.getAPI();
    private final List<String> calls = yiniu.calls;
    private Application app;
    private HttpServer loginServer;
    private YiNiuYouXiSDKPlugin plugin;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        loginServer = UnionLoginServer.start(app);
        calls.clear();
        // Reset to 2 for every test; the pay test expects 2 to end as a failure, 3 as a cancel and
        // 1 as a success.
        yiniu.payResult = 2;
        plugin = new YiNiuYouXiSDKPlugin(app);
        plugin.setOnLoginListener(new OnLoginListener() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                game.add("login ok " + userInfo.getUserId());
            }

            @Override
            public void onLoginFailed(String msg) {
                game.add("login failed " + msg);
            }
        });
        plugin.setOnPayListener(new OnPayListener() {
            @Override
            public void onPaySuccess() {
                game.add("paid");
            }

            @Override
            public void onPayFailed(String msg) {
                game.add("pay failed " + msg);
            }

            @Override
            public void onPayCancel() {
                game.add("pay cancelled");
            }
        });
        plugin.setOnSdkLogoutListener(msg -> game.add("logout"));
        // setup() leaves the Activity resumed, so the base class tracks it as current.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        loginServer.stop(0);
    }

    private String answer() throws InterruptedException {
        // Returns null after ten seconds without a callback, so the following assertion fails
        // instead of hanging.
        return game.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Shared happy path: app start, then login, then a success whose user id starts with u_2001-.
     */
    private void loginOk() throws InterruptedException {
        plugin.onApplicationCreate(app);
        plugin.login(activity);
        assertTrue(answer().startsWith("login ok u_2001-"));
    }

    @Test
    public void appStartSetsTheChannelParams() {
        plugin.onApplicationCreate(app);
        assertEquals(List.of("initApplication", "setParams 2001"), calls);
    }

    @Test
    public void loginVerifiesTheTokenThenTellsTheGame() throws Exception {
        loginOk();
        assertTrue(plugin.isLogin());
        // Init runs at login, after initApplication and setParams, followed by the channel's
        // login.
        assertEquals(List.of("initApplication", "setParams 2001", "init debug=true", "startlogin"), calls);
    }

    @Test
    public void initFailureIsToldAndRetriedOnTheNextLogin() throws Exception {
        // Empty parameters make channel init fail at login. loginOk then shows that the next login
        // re-runs app start and init and succeeds.
        yiniu.setParams("", "", "", "", "", "", "");
        plugin.login(activity);
        assertEquals("login failed 渠道SDK初始化失败（no gameId）", answer());
        loginOk();
    }

    @Test
    public void loginFailures() throws Exception {
        plugin.onApplicationCreate(app);
        plugin.login(activity);
        // Discards the first login result so that the results pushed below are read in order.
        answer();
        // Results are fed straight to the channel's registered observer: code 1 with an empty
        // token, then 2 for a refusal, then 3 for a cancel.
        yiniu.obsv.onLoginResult(new SDKLoginResult(1, "ok", "guest", "", "u1"));
        assertEquals("login failed token或user_id为空", answer());
        yiniu.obsv.onLoginResult(new SDKLoginResult(2, "denied"));
        assertEquals("login failed 登录失败（denied)", answer());
        yiniu.obsv.onLoginResult(new SDKLoginResult(3, "closed"));
        assertEquals("login failed 登录取消", answer());
        // With the server gone, tokenVerify returns null and login reports the generic failure.
        loginServer.stop(0);
        plugin.login(activity);
        assertEquals("login failed 登录失败.", answer());
    }

    @Test
    public void logoutClearsTheUserAndTellsTheGame() throws Exception {
        loginOk();
        plugin.logout(activity);
        assertEquals("logout", answer());
        assertFalse(plugin.isLogin());
        // A second logout, made while already logged out, still tells the game.
        plugin.logout(activity);
        assertEquals("logout", answer());
    }

    @Test
    public void payTellsTheGameWhatTheChannelAnswered() throws Exception {
        loginOk();
        plugin.pay(activity, new PayInfo("{\"amount\":600,\"extend\":\"o-1\"}", "60元宝", "1", "S1", "Hero"));
        // The last recorded call shows the argument order: product name twice, amount, extension,
        // server name, role name, server id.
        assertEquals("Pay 60元宝,60元宝,600,o-1,S1,Hero,1", calls.get(calls.size() - 1));
        assertEquals("pay failed 支付失败（unpaid）", answer());
        yiniu.payResult = 3;
        // Null fields and an empty product name are replaced with defaults, and a missing amount
        // becomes 0.
        plugin.pay(activity, new PayInfo("{}", "", null, null, null));
        assertEquals("Pay 游戏充值,游戏充值,0,,无,无,0", calls.get(calls.size() - 1));
        assertEquals("pay cancelled", answer());
        yiniu.payResult = 1;
        // Empty server and role strings pass through unchanged, while a null product name still
        // gets its default.
        plugin.pay(activity, new PayInfo("{\"amount\":1}", null, "", "", ""));
        assertEquals("Pay 游戏充值,游戏充值,1,,,,", calls.get(calls.size() - 1));
        assertEquals("paid", answer());
    }

    @Test
    public void payWithoutUsableServerDataFails() throws Exception {
        loginOk();
        yiniu.payResult = 1;
        // Snapshot proving that neither bad payload reaches the channel SDK.
        int before = calls.size();
        plugin.pay(activity, new PayInfo("", "60元宝", "1", "S1", "Hero"));
        assertEquals("pay failed server pay data is null", answer());
        plugin.pay(activity, new PayInfo("{amount:", "60元宝", "1", "S1", "Hero"));
        // Truncated JSON fails with the parser's own message, so only the prefix is checked.
        assertTrue(answer().startsWith("pay failed "));
        assertEquals(before, calls.size());
    }

    @Test
    public void roleReportUploadsWithDefaults() throws Exception {
        loginOk();
        plugin.onReportRoleInfo(new RoleInfo("levelUp", "1", "S1", "Hero", "12"));
        // An all-null RoleInfo uploads defaults, while a null RoleInfo is dropped without any
        // call.
        plugin.onReportRoleInfo(new RoleInfo(null, null, null, null, null));
        int before = calls.size();
        plugin.onReportRoleInfo(null);
        assertEquals(before, calls.size());
        // The two uploads are the last two entries recorded before the null report.
        assertEquals(List.of("UploadRole 1,S1,Hero,12", "UploadRole 0,无,无,0"), calls.subList(before - 2, before));
    }

    @Test
    public void exitAnswersTheGame() throws Exception {
        // Exit needs no app start and no login.
        plugin.exit(activity, null, () -> game.add("exit"));
        assertEquals("exit", answer());
    }

    @Test
    public void pauseAndResumeReachTheChannel() {
        // Only pause and resume reach the channel; start and stop record nothing.
        plugin.onStart(activity);
        plugin.onPause(activity);
        plugin.onResume(activity);
        plugin.onStop(activity);
        assertEquals(List.of("onPause", "onResume"), calls);
    }
}
