/*
 * Each test launches a fresh X5WebView shell and takes its WebView and the wst bridge. It then
 * drives page calls, key presses, link handling or the lifecycle. Results are read from the
 * WebView shadow (loaded URL, evaluated JavaScript, history), from the log tags the SDK writes,
 * from dialogs and toasts, and from the Activity's started intents. Log lines build up within a
 * test, so assertions count or index them against that test's own calls.
 */
package com.elritra.sdk.hh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shell as Robolectric launches it: the page's calls go through wst,
 * links through the WebView's client; the aggregator SDK is the stand-in under stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewTest {

    /**
     * The address the shell must load at launch from its shipped settings.
     */
    private static final String GAME = "https://h5.game-portal.example/ts/login.html?gameId=80100&channelId=1001"
            + "&image=https://h5.game-portal.example/loading.png&channelName=banma&needbtn=true&typecz=0";

    private ActivityController<X5WebView> controller;
    private X5WebView shell;
    private WebView webView;
    private X5WebView.JavascriptInterface wst;

    @Before
    public void launch() {
        // setup() runs create through resume, so the start address has already been loaded when a
        // test begins.
        controller = Robolectric.buildActivity(X5WebView.class).setup();
        shell = controller.get();
        webView = shell.pWebView;
        wst = (X5WebView.JavascriptInterface) shadowOf(webView).getJavascriptInterface("wst");
    }

    /**
     * Only the messages written under one tag, in log order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Goes through onKeyDown as the system would; the result says whether the shell consumed the
     * key.
     */
    private boolean back() {
        return shell.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private String lastUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Pops the oldest started intent, so each call consumes one.
     */
    private Intent nextStarted() {
        return shadowOf(shell).getNextStartedActivity();
    }

    @Test
    public void opensTheGameFromTheShippedSettings() {
        assertEquals(GAME, lastUrl());
    }

    @Test
    public void loginFromThePageHandsTheUserToThePage() {
        wst.login1go();
        // Login loads a javascript: URL that calls the page's login with a numeric id beginning
        // with the game id, a 36-character UUID, the channel id, and the channel id joined to the
        // user id.
        assertTrue(lastUrl(), lastUrl().matches("JavaScript:login\\('80100\\d+','[-0-9a-f]{36}','1001','1001_80100\\d+'\\);"));
    }

    @Test
    public void payFromThePage() {
        // Money of '6.0' is logged as price 6; productId and vip take fixed values, and
        // productDesc and extension go out empty.
        wst.loadPayBox("{money:'6.0',roleID:'r1',roleName:'Hero',serverID:'1',serverName:'S1',productName:'60元宝',extension:'o-1'}");
        assertEquals(List.of("pay {price=6, orderID=o-1, roleId=r1, roleName=Hero, serverId=1, serverName=S1, productName=60元宝, "
                + "productDesc=, extension=, productId=1, vip=0}"), logs("ElritraSYSPay"));
        assertEquals(List.of("pay 6 type 1"), logs("ElritraSYSAnalytics"));

        // A payload without money, and a call with no arguments, both send nothing; the
        // no-argument form logs that it is unsupported.
        wst.loadPayBox("{roleID:'r1',roleName:'Hero',serverID:'1',serverName:'S1'}");
        wst.loadPayBox();
        assertEquals(1, logs("ElritraSYSPay").size());
        assertTrue(logs("test").contains("---->不支持"));
    }

    @Test
    public void roleReportMapsThePageTypes() {
        // Page types 0 to 3 map to SDK data types 2, 4, 3 and 1 in that order.
        for (int type = 0; type < 4; type++) {
            wst.submitDataA("{type:" + type + ",roleID:'r1',roleLevel:'50',roleName:'Hero',rolePower:'900',roleVip:'2',serverID:'3',serverName:'S3',gold:'70'}");
        }
        List<String> sent = logs("ElritraSYSUser");
        assertEquals(4, sent.size());
        // rolePower fills both the others and rolePowerFighting fields.
        assertEquals("submitExtraData {dataType=2, serverName=S3, roleID=r1, roleName=Hero, roleLevel=50, moneyNum=70, others=900, "
                + "rolePowerFighting=900, roleVIP=2, serverID=3, roleGameName=人物, gameName=指尖游戏}", sent.get(0));
        assertTrue(sent.get(1).startsWith("submitExtraData {dataType=4,"));
        assertTrue(sent.get(2).startsWith("submitExtraData {dataType=3,"));
        assertTrue(sent.get(3).startsWith("submitExtraData {dataType=1,"));

        // Without rolePower both of those fields are empty, and gold of 70.5 is logged as 70.
        wst.submitDataA("{type:0,roleID:'r1',roleLevel:'50',roleName:'Hero',roleVip:'2',serverID:'3',serverName:'S3',gold:'70.5'}");
        assertEquals("submitExtraData {dataType=2, serverName=S3, roleID=r1, roleName=Hero, roleLevel=50, moneyNum=70, others=, "
                + "rolePowerFighting=, roleVIP=2, serverID=3, roleGameName=人物, gameName=指尖游戏}", logs("ElritraSYSUser").get(4));
    }

    @Test
    public void logoutFromThePageReloadsTheGame() {
        wst.login1go();
        // Logout reloads the start address and then evaluates CLOSE_FINAL.
        wst.closeIframe();
        assertEquals(GAME, lastUrl());
        assertEquals(X5WebView.CLOSE_FINAL, shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void copiesTheSupportContact() {
        // Copying returns a message for the page and puts the contact text on the clipboard.
        assertEquals("(- 已复制,请打开QQ搜索VIP客服)", wst.zjcopy());
        ClipboardManager clipboard = (ClipboardManager) shell.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("指尖VIP客服QQ：123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backToTheGameFinishes() {
        // Going back to the game finishes the shell Activity.
        wst.back2Game();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void backKey() {
        // With history, back navigates the WebView once and shows no exit dialog.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(back());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GameExitDialog);

        shadowOf(webView).setCanGoBack(false);
        // With no history and loadURLType "1", back shows a GameExitDialog; button2 dismisses it
        // and keeps the Activity alive.
        shell.loadURLType = "1";
        assertTrue(back());
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof GameExitDialog && exit.isShowing());
        exit.findViewById(android.R.id.button2).performClick();
        assertFalse(exit.isShowing() || shell.isFinishing());

        // With loadURLType "3", a different dialog appears. Its button1 finishes the Activity, and
        // the SDK log ends with the earlier cancel and this confirm.
        shell.loadURLType = "3";
        assertTrue(back());
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit != exit && quit.isShowing());
        quit.findViewById(android.R.id.button1).performClick();
        assertTrue(shell.isFinishing());
        List<String> sdk = logs("ElritraZzSDK");
        assertEquals(List.of("onCancelQuit", "onAffirmQuit"), sdk.subList(sdk.size() - 2, sdk.size()));
    }

    @Test
    public void links() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Ordinary https links stay inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://h5.game-portal.example/next.html"));
        // Phone and payment-app schemes leave the WebView as ACTION_VIEW intents carrying the same
        // URI.
        for (String url : new String[]{"tel:10086", "weixin://wap/pay?p=1", "alipays://platformapi/startapp?appId=1", "upwrp://pay"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // intent: URIs are parsed and launched with the browsable category.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://platformapi/startapp?appId=1#Intent;scheme=alipays;end"));
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_BROWSABLE));

        // A package download is passed out as an intent for the same URL.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://h5.game-portal.example/a.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals("https://h5.game-portal.example/a.apk", nextStarted().getDataString());

        boolean[] confirmed = {false};
        // A page alert shows as a native dialog with the same message, and the JsResult is
        // confirmed.
        assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, GAME, "hi", new JsResult(result -> confirmed[0] = true)));
        assertEquals("hi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(confirmed[0]);

        boolean[] cancelled = {false};
        // On an SSL error, the handler's cancel is called.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void paymentLinksWithNoAppToTakeThem() {
        // checkActivities makes intents with no matching Activity fail. The shell then falls back
        // to a dialog for one scheme and a toast for the other.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?appId=1"));
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://wap/pay?p=1"));
        assertEquals("请先安装客户端App后再支付！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesTheSdkAndTheWebViewKeepsItsState() {
        // Each lifecycle step and result callback must reach the SDK, which logs it.
        controller.pause().resume().newIntent(new Intent("next"));
        shell.onActivityResult(7, -1, null);
        shell.onRequestPermissionsResult(3, new String[0], new int[0]);
        Configuration portrait = new Configuration(shell.getResources().getConfiguration());
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        // The logged configuration change shows 1, the value of ORIENTATION_PORTRAIT.
        controller.configurationChange(portrait);
        assertTrue(logs("ElritraZzSDK").containsAll(List.of("onPause", "onResume", "onNewIntent Intent { act=next }",
                "onActivityResult 7,-1", "onRequestPermissionsResult 3", "onConfigurationChanged 1")));

        // A history entry is saved into the bundle, and a shell restored from it must show the
        // same current page.
        shadowOf(webView).pushEntryToHistory(GAME);
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        assertTrue(logs("ElritraZzSDK").containsAll(List.of("onStop", "onDestroy")));
        X5WebView again = Robolectric.buildActivity(X5WebView.class).setup(state).get();
        assertEquals(GAME, again.pWebView.copyBackForwardList().getCurrentItem().getUrl());
    }
}
