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

/**
 * The H5 game shell's start: Robolectric launches the app's launcher activity from the shipped manifest,
 * resources and assets, and this prints the game address that its WebView loaded.
 * Run: mvn -q test -Dtest=ShellStart
 */
@RunWith(RobolectricTestRunner.class)
public class ShellStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        X5WebView shell = (X5WebView) Robolectric.buildActivity(launcher.asSubclass(X5WebView.class), launch).setup().get();
        WebView webView = shell.findViewById(R.id.elritra_webview_id_load);
        System.out.println("launcher activity: " + launcher.getName());
        System.out.println("game address loaded: " + shadowOf(webView).getLastLoadedUrl());
    }
}
