/*
 * Prints a walkthrough of the H5 shell. It resolves the launcher Activity from the package's
 * launch intent, builds it with that intent and reads the address its WebView loaded. It then
 * calls the page bridge registered as wst for login, pay and role report. Next it dumps the log
 * lines the aggregator SDK wrote under its pay, analytics and user tags. Finally it triggers
 * logout and prints the reloaded address and the JavaScript evaluated after it.
 */
package com.elritra.sdk.hh.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.xyz.xm.banma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The H5 game shell's start: Robolectric launches the app's launcher activity from the shipped manifest,
 * resources and assets, and this prints the game address that its WebView loaded; then the page's calls
 * through wst (login, pay, role report, logout) and what the shell and the aggregator SDK stand-in answered.
 * Run: mvn -q test -Dtest=ShellStart
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by the name in the launch intent, and asSubclass fails at once if it
        // is not an X5WebView.
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        X5WebView shell = (X5WebView) Robolectric.buildActivity(launcher.asSubclass(X5WebView.class), launch).setup().get();
        WebView webView = shell.findViewById(R.id.elritra_webview_id_load);
        System.out.println("launcher activity: " + launcher.getName());
        System.out.println("game address loaded: " + shadowOf(webView).getLastLoadedUrl());

        // The same object the page calls as wst, taken from the WebView shadow's interface
        // registry.
        X5WebView.JavascriptInterface wst = (X5WebView.JavascriptInterface) shadowOf(webView).getJavascriptInterface("wst");
        wst.login1go();
        System.out.println("wst.login1go(): page gets " + shadowOf(webView).getLastLoadedUrl());
        // The arguments are object literals with unquoted keys and single-quoted values, in the
        // form the page passes them.
        wst.loadPayBox("{money:'6',roleID:'r1',roleName:'Hero',serverID:'1',serverName:'S1',productName:'60元宝',extension:'o-1'}");
        wst.submitDataA("{type:0,roleID:'r1',roleLevel:'50',roleName:'Hero',rolePower:'900',roleVip:'2',serverID:'1',serverName:'S1',gold:'70'}");
        // Reads only the log lines written under these three tags, tag by tag in log order.
        for (String tag : new String[]{"ElritraSYSPay", "ElritraSYSAnalytics", "ElritraSYSUser"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                System.out.println(tag + ": " + item.msg);
            }
        }
        wst.closeIframe();
        System.out.println("wst.closeIframe(): page reloads " + shadowOf(webView).getLastLoadedUrl()
                + " and runs " + shadowOf(webView).getLastEvaluatedJavascript());
    }
}
