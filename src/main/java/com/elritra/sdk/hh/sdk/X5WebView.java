/*
 * Hosts an HTML5 game page inside a full-screen WebView and connects it to a native game SDK for
 * login, payment, data reporting and exit. onCreate reads launch settings with readDataByParams,
 * then x5Init sets up the WebView, registers the SDK callback and loads the game address built
 * from those settings. The page calls native code through the JavascriptInterface exposed as
 * "wst", and native code answers by loading "JavaScript:" URLs into pWebView. The static appId,
 * channel, imageURL, needLoginBtn and channelName fields, plus urlFinally, are shared between
 * these steps, so readDataByParams must run before loadForURL builds the address. Lifecycle,
 * permission, intent and configuration events are forwarded to the SDK singleton.
 */
package com.elritra.sdk.hh.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xyz.xm.banma.R;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.inter.ICHOverallCallInter;
import com.elritra.elritra.sdk.plugin.ElritraSYSAnalytics;
import com.elritra.elritra.sdk.plugin.ElritraSYSPay;
import com.elritra.elritra.sdk.plugin.ElritraSYSUser;
import com.elritra.elritra.sdk.utils.CHSharedPreferencess;
import com.elritra.elritra.sdk.utils.CZPermissionDialog;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.PhoneInfoUtil;
import com.elritra.elritra.sdk.utils.PhoneWindowManagerUtils;
import com.elritra.elritra.sdk.utils.ResourceUtils;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.utils.bboaid.Phone2InfoUtils;
import com.elritra.elritra.sdk.view.BaseFunction;
import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also serves as the click listener for its own views; any click finishes it.
 */
@SuppressLint("SetJavaScriptEnabled")
public class X5WebView extends Activity implements OnClickListener {

    /**
     * Set to this in onCreate, so the anonymous callbacks below can start activities and post to
     * the UI thread.
     */
    Activity mActivity;

    /**
     * These launch settings are static, so they stay in place across activity instances in the
     * same process; readDataByParams only overwrites appId and channel while either is still null.
     */
    static String channelName;
    static String appId;
    static String channel;
    static String imageURL;
    /**
     * Sent to the page as the needbtn query value; keeps "true" unless the config supplies a
     * value.
     */
    static String needLoginBtn = "true";

    /**
     * "1" gives landscape in onCreate and any other value gives portrait; the config key read in
     * readDataByParams may replace it.
     */
    String screen = "1";
    /**
     * Cleared after the first onPageFinished, so the first-load step runs once per activity
     * instance.
     */
    private boolean isFirst = true;
    BaseFunction baseFunction;
    protected WebView pWebView;
    private ObSDKHelper obSDKHelper;

    /**
     * Loaded through evaluateJavascript after a logout or account switch, calling the page's
     * closeIframe function.
     */
    public static String CLOSE_FINAL = "JavaScript:closeIframe();";

    private static String defaultUrl = "http://sdk-host.example";
    /**
     * The game address used when the config gives no address; readDataByParams replaces it
     * according to loadURLType.
     */
    private static String loadGameAddr = "https://h5.game-portal.example/login.html";

    /**
     * Picks both the config key that gives the game address and the back-key exit path; "1" means
     * the H5 exit dialog, other values mean the SDK exit.
     */
    String loadURLType = "3";
    private boolean isShowWeiDuanYS = false;
    /**
     * Written by a background thread in sdkLogin and then passed to the page by getIp.
     */
    String mIp = "";
    /**
     * Set by the SDK init result callback (code 1 true, code 2 false) and also forced to true at
     * the start of sdkLogin.
     */
    private static boolean isInitPt = false;

    /**
     * Chrome client that logs page titles and swaps JavaScript alerts for native dialogs.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        public void onProgressChanged(WebView view, int progress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.getInstance().d(title + "");
        }

        // Shows the alert text in a dialog that cannot be cancelled and has one button, then
        // confirms the JsResult at once. The script therefore continues without waiting for the
        // user to press the button.
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // Without this confirm the page's alert() call would never return, and the page would
            // stay blocked.
            result.confirm();
            return true;
        }

    };

    /**
     * Sets up the window and layout, reads settings, builds the WebView and loads the game. The
     * finally block ensures the WebView and SDK are always set up, even when the config cannot be
     * read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_Light);

        LogUtils.DEBUG_MODES = false;
        TestLog.TESTLOGPRINT = false;

        // The layout must be inflated before findViewById; otherwise pWebView would be null and
        // initWebView would fail.
        setContentView(ResourceUtils.getLayoutId(mActivity, "elritra_wb_load"));
        pWebView = mActivity.findViewById(ResourceUtils.getId(mActivity, "elritra_webview_id_load"));

        try {
            LogUtils.DEBUG_MODES = false;
            // Runs before x5Init so that screen, loadGameAddr, appId and channel are ready when
            // the address is built.
            readDataByParams();
        } catch (Exception e) {
            LogUtils.getInstance().e("sorry。game is error.");
        } finally {
            x5Init(savedInstanceState);
            if ("1".equals(screen)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            //游戏启动之前，先存储状态
            try {
                Log.i("test", "Save:-微端APK-");
                // Writes a fixed marker value under the "ZJ_WD" preference key before the game
                // starts; a failed write is only logged.
                CHSharedPreferencess.saveSharedPreferences(mActivity, "ZJ_WD", "1212");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态根据手机高度修改webViiew的match_parent高度
     */
    private void editWebViewHeight() {
        // The cast needs the WebView's parent to be a LinearLayout; with another parent type it
        // throws ClassCastException. The height becomes the window height reported by
        // PhoneWindowManagerUtils.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pWebView.getLayoutParams();
        params.height = PhoneWindowManagerUtils.getInstance(mActivity).getWindowHeight();
        pWebView.setLayoutParams(params);
    }

    /**
     * Places a fixed plain-text string, labelled "A", on the system clipboard and returns a fixed
     * message that the page can show to the player.
     */
    private String getClipboardValues() {
        ClipboardManager clipMgr = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("A", "指尖VIP客服QQ：123456789");
        clipMgr.setPrimaryClip(clip);
        return "(- 已复制,请打开QQ搜索VIP客服)";
    }

    /**
     * Bridge object that initWebView exposes to page scripts as "wst". The WebView calls these
     * methods on its own background thread, so anything that touches views or starts SDK flows is
     * posted with runOnUiThread. An instance built with the no-argument constructor has a null
     * context, so the methods that need it return without doing anything.
     */
    public class JavascriptInterface {
        private Activity context;

        public JavascriptInterface() {
            super();
        }

        public JavascriptInterface(Activity context) {
            this.context = context;
        }

        /**
         * Called from the page; the value it returns becomes the result of the JavaScript call.
         */
        @android.webkit.JavascriptInterface
        public String zjcopy() {
            Log.i("test", " load404html");
            return getClipboardValues();
        }

        /**
         * Reads a payment JSON string and starts an SDK payment. money, roleID, roleName, serverID
         * and serverName are required, and if any is missing getString throws, so no payment
         * starts. The other fields fall back to empty strings through optString.
         */
        @android.webkit.JavascriptInterface
        public void loadPayBox(final String payJson) {
            if (this.context == null) return;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(payJson);
                        String money = json.getString("money");
                        String roleID = json.getString("roleID");
                        String roleName = json.getString("roleName");
                        String serverID = json.getString("serverID");
                        String serverName = json.getString("serverName");

                        String productName = json.optString("productName");
                        String orderID = json.optString("extension");
                        String productDesc = json.optString("productDesc");
                        String productID = json.optString("productID");
                        String vip = json.optString("vip");
                        String ext = json.optString("ext");

                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + money);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + orderID);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + roleID);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + roleName);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + serverID);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + serverName);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + productName);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + productDesc);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + productID);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + vip);
                        LogUtils.getInstance().i("loadPayBox-----------> " + "  msg: " + ext);

                        // An absent productID becomes "1". vip is always passed as "0", whatever
                        // value the JSON gave.
                        if (TextUtils.isEmpty(productID)) productID = "1";

                        paySdk(money, roleID, roleName, serverID, serverName, productName, orderID, productDesc, productID, "0", ext);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * No-argument overload reachable from the page; it only logs on the UI thread and starts
         * no payment.
         */
        @android.webkit.JavascriptInterface
        public void loadPayBox() {
            if (this.context == null) return;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("test", "---->不支持");
                }
            });
        }


        /**
         * Runs SDK logout on the bridge thread without moving to the UI thread; logout results
         * come back through the onLogout callback set in initYinHuSDK.
         */
        @android.webkit.JavascriptInterface
        public void closeIframe() {
            Log.i("test", "dinghao------->");
            ElritraSYSUser.getInstance().logout();
        }

        /**
         * 上报
         */
        @android.webkit.JavascriptInterface
        public void submitDataA(String json) {
            // Passes the page's role JSON directly to sendExtraDatas, which turns it into an SDK
            // report.
            Log.i("test", "shangbao------->");
            sendExtraDatas(json);
        }

        /**
         * 返回游戏
         */
        @android.webkit.JavascriptInterface
        public void back2Game() {
            // Finishes the activity, which lets the user leave the game screen from the page.
            if (this.context == null) return;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * Starts the native login flow in sdkLogin on the UI thread.
         */
        @android.webkit.JavascriptInterface
        public void login1go() {
            if (this.context == null) return;
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.w("test", "lg...");
                    sdkLogin();
                }
            });
        }

    }

    /**
     * Configures pWebView's settings, clients and bridge. x5Init calls it before the SDK callback
     * is registered and before any URL loads.
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //需要 Android O及以上版本才有的API
            pWebView.getSettings().setSafeBrowsingEnabled(false);
        }

        // These settings turn on JavaScript and DOM storage and fix text zoom at 100 percent, so
        // the game layout does not change with the system font size.
        pWebView.setBackgroundColor(Color.WHITE);
        pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        pWebView.getSettings().setJavaScriptEnabled(true);
        pWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        pWebView.getSettings().setTextZoom(100);
        pWebView.getSettings().setLoadWithOverviewMode(true);
        pWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        pWebView.setVerticalScrollBarEnabled(false);
        pWebView.getSettings().setDomStorageEnabled(true);
        pWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        pWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //自适应网页大小开启
        pWebView.getSettings().setUseWideViewPort(true);
        //关闭缩放
        pWebView.getSettings().setSupportZoom(false);
        // Built-in zoom controls are on but hidden, and setSupportZoom(false) turns off zoom
        // gestures.
        pWebView.getSettings().setBuiltInZoomControls(true);
        pWebView.getSettings().setDisplayZoomControls(false);
        //单列布局
        pWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否支持弹出多个窗口
        pWebView.getSettings().supportMultipleWindows();
        //启用或禁用 WebView 访问文件数据
        pWebView.getSettings().setAllowFileAccess(true);
        pWebView.getSettings().setNeedInitialFocus(true);// 当webview调用requestFocus时为WebView设置节点
        //支持通过JS打开新的窗口
        pWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否加载图片
        pWebView.getSettings().setLoadsImagesAutomatically(true);
        //允许媒体自动播放
        pWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        //关闭垂直滚动条
        pWebView.setVerticalScrollBarEnabled(false);
        //关闭水平滚动条
        pWebView.setHorizontalScrollBarEnabled(false);
        //是否需要获取焦点
        pWebView.setFocusable(true);
        //是否支持长按事件
        pWebView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView never shows its default
        // long-press behaviour, such as text selection.
        pWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // For this one app ID the user agent is replaced by a fixed string. If getAppID() returned
        // null, equals would throw here.
        if (ElritraZzSDK.getInstance().getAppID().equals("80199")){
            pWebView.getSettings().setUserAgentString("电脑");
        }

        // Downloads are never handled inside the WebView; the URL goes to an ACTION_VIEW intent,
        // and a failure, such as no app to handle it, is only logged.
        pWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.getInstance().e("" + e.getMessage());
                }

            }
        });

        // Page scripts reach the bridge methods as window.wst.<method>, for example
        // wst.login1go().
        pWebView.addJavascriptInterface(new JavascriptInterface(mActivity), "wst");

        // Chooses the default zoom from the screen density bucket: FAR for high, MEDIUM for medium
        // and CLOSE for all others, including xhdpi and up.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_HIGH:
                pWebView.getSettings().setDefaultZoom(ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                pWebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
                break;
            default:
                pWebView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
                break;
        }

        baseFunction = new BaseFunction();
        // Client that shows a progress dialog while pages load and routes non-web URL schemes to
        // other apps.
        pWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                try {
                    super.onPageStarted(webView, url, favicon);
                    baseFunction.showProgressDialog(ElritraZzSDK.getInstance().getActivity(), "努力加载中…");
                    // Each page start schedules a one-shot timer that hides the progress dialog
                    // after 4000 ms, even if the page is still loading. The timer then cancels
                    // itself. The null check lets the task skip its work after onDestroy has
                    // cleared baseFunction.
                    final Timer mtimer = new Timer();
                    mtimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (baseFunction != null)
                                baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                            mtimer.cancel();
                        }
                    }, 1000 * 4);
                } catch (Exception e) {
                    LogUtils.getInstance().e(e.getMessage() + " -");
                }
            }

            // Hides the progress dialog on any HTTP error response but keeps the page loaded.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse error) {
                super.onReceivedHttpError(view, request, error);
                error.getStatusCode();
                if (baseFunction != null) baseFunction.hideProgressDialog();
            }

            // Hides the progress dialog as soon as a page finishes. A failure here, such as the
            // SDK activity being missing, is only logged.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    LogUtils.getInstance().d("onPageFinished-url " + url);
                    baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                    onFirstPageFinished();
                } catch (Exception e) {
                    LogUtils.getInstance().e(e.getMessage() + " -");
                }
            }

            // isFirst makes this block run on the first finished page only.
            private void onFirstPageFinished() {
                if (isFirst) {
                    pWebView.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    isFirst = false;
                }
            }

            // Cancels the load on any SSL error, so that page never displays; the progress dialog
            // is hidden first so it is not left on screen.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                try {
                    if (baseFunction != null)
                        baseFunction.hideProgressDialog(ElritraZzSDK.getInstance().getActivity());
                    handler.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            public boolean parseScheme(String url) {
                if (url.contains("platformapi/startapp")) {
                    return true;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO
                        && url.contains("platformapi") && url.contains(
                        "startapp")) {
                    return true;
                } else {
                    return false;
                }
            }

            // http and https URLs return false, so the WebView loads them itself. Other schemes
            // are handed to external apps, and a true return means the WebView will not try to
            // load the URL.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("test", "elritra pay  .Open()");
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    // These four schemes always go to an external app through ACTION_VIEW. If no
                    // app can take the URL, the catch shows a toast and still returns true.
                    if (url.startsWith("tel:") || url.startsWith("weixin:") || url.startsWith("alipays:") || url.startsWith("upwrp:")) {
                        try {
                            // For alipays URLs, a failed launch shows a dialog whose positive
                            // button opens the download page in a browser. The URL is consumed in
                            // either case.
                            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                                Log.i("test", "elritra pay 先解析alipay");
                                try {
                                    mActivity.startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(url)));
                                } catch (Exception e) {
                                    new AlertDialog.Builder(mActivity)
                                            .setMessage(
                                                    "未检测到支付宝客户端，请安装后重试。")
                                            .setPositiveButton(
                                                    "立即安装",
                                                    new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            Uri alipayUrl = Uri
                                                                    .parse("https://d.alipay.com");
                                                            Log.i("test",
                                                                    "elritra pay alipay--------<>"
                                                                            + alipayUrl);
                                                            mActivity
                                                                    .startActivity(new Intent(
                                                                            Intent.ACTION_VIEW,
                                                                            alipayUrl));
                                                        }
                                                    })
                                            .setNegativeButton("取消", null).show();
                                }
                                return true;
                            }

                            // tel, weixin and upwrp URLs reach this point and then fall to the
                            // final return true.
                            Log.i("test", "elritra pay 解析到其它app打开");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Toast.makeText(mActivity, "请先安装客户端App后再支付！", Toast.LENGTH_LONG).show();
                                return true;
                            } catch (Exception ee) {
                                Log.i("test", "elritra pay error:" + ee.getMessage());
                                ee.printStackTrace();
                                return false;
                            }
                        }
                    } else {
                        // URLs matching parseScheme are parsed as intent URIs. The browsable
                        // category is added and the explicit component is cleared, so the system
                        // chooses a matching app. If parsing or the launch fails, the code falls
                        // through to the default handling.
                        if (parseScheme(url)) {
                            try {
                                Log.i("test", "elritra pay 进入了打开app");
                                Intent intent = Intent.parseUri(url,
                                        Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                mActivity.startActivity(intent);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.i("test", "进入了打开else");
                            url.startsWith("https://wx.tenpay.com");
                        }
                        // For any other scheme, the default WebViewClient decision applies.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } catch (Exception e) {
                    Log.i("test", "elritra pay error:" + e.getMessage());
                    e.printStackTrace();
                    return false;
                }
                // Reached only after a tel, weixin or upwrp URL has been handed to an external
                // app, so the WebView does not load it.
                return true;
            }

        });

        pWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        pWebView.setWebChromeClient(webChromeClient);
    }

    /**
     * The full game address from the last call to loadForURL. The logout and account-switch
     * callbacks reload it to go back to the start page.
     */
    String urlFinally = "";

    /**
     * load url
     */
    private void loadForURL(Bundle savedInstanceState) {
        // Builds the game address from the static launch settings and loads it only on a fresh
        // start. On recreation, the WebView state saved in onSaveInstanceState is restored
        // instead.
        try {
            channelName = PhoneInfoUtil.getFromAssets("ELRITRA_CONFIGS.ini");
            // Drops the last character of the asset text, for example "abc\n" becomes "abc". Empty
            // or missing asset text throws here, and the catch shows the error toast without
            // loading anything.
            channelName = channelName.substring(0, channelName.length() - 1);
            LogUtils.getInstance().i("channelName---------->" + channelName);
            LogUtils.getInstance().i("loadGameAddr---------->" + loadGameAddr);
            // Each query value is joined to the URL as it is, without escaping. A null field shows
            // up as the text "null", for example "?gameId=null".
            urlFinally = loadGameAddr.trim() + "?gameId=" + appId + "&channelId=" + channel + "&image=" + imageURL + "&channelName=" + channelName + "&needbtn=" + needLoginBtn + "&typecz=0";
            LogUtils.getInstance().i("show" + "=========>" + urlFinally);
            // A non-null bundle means the activity is being recreated, and onRestoreInstanceState
            // will restore the previous page, so nothing is loaded here.
            if (savedInstanceState == null) {
                Log.i("test", "elritra bundle is None…Go");
                // If appId is still empty after onCreate, the config is read once more and the
                // address rebuilt before loading.
                if (TextUtils.isEmpty(appId)) {
                    readDataByParams();
                    urlFinally = loadGameAddr.trim() + "?gameId=" + appId + "&channelId=" + channel + "&image=" + imageURL + "&channelName=" + channelName + "&needbtn=" + needLoginBtn + "&typecz=0";
                    pWebView.loadUrl(urlFinally);
                } else {
                    pWebView.loadUrl(urlFinally);
                }
            } else {
                Log.i("test", "elritra bundle is Done…");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("" + e.getMessage());
            Toast.makeText(getApplicationContext(), "提示：出错,请及时联系相关客服人员", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the SDK result callback and then initializes the SDK. The callback must be set
     * before init so that the init result, code 1 or 2, reaches isInitPt.
     */
    private void initYinHuSDK() {
        ElritraZzSDK.getInstance().setOverallCall(new ICHOverallCallInter() {
            @Override
            public void onCallResult(final int code, final String info) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d(code + " onResult:" + info);
                        // Codes 1 and 2 set isInitPt, and code 8 also logs out analytics. All
                        // other codes are only logged.
                        switch (code) {
                            case 1:
                                LogUtils.getInstance().d("result info:初始化成功 :" + info);
                                isInitPt = true;
                                break;
                            case 2:
                                LogUtils.getInstance().d("result info:初始化失败:" + info);
                                isInitPt = false;
                                break;
                            case 4:
                                LogUtils.getInstance().d("result info:登录成功:" + info);
                                break;
                            case 5:
                                LogUtils.getInstance().d("result info:登录失败:" + info);
                                break;
                            case 10:
                                LogUtils.getInstance().d("result info:支付成功:" + info);
                                break;
                            case 11:
                                LogUtils.getInstance().d("result info:支付失败:" + info);
                                break;
                            case 8:
                                LogUtils.getInstance().d("result info:退出成功:" + info);
                                ElritraSYSAnalytics.getInstance().logout();
                                break;
                            case 23:
                                LogUtils.getInstance().d("result info:分享成功:" + info);
                                break;
                            case 24:
                                LogUtils.getInstance().d("result info:分享失败:" + info);
                                break;
                            default:
                                LogUtils.getInstance().d("result info:其它:" + info);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLoginCallResult(final String loginResultStr) {
                ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().d("The sdk login result is : SDK 登录成功:" + loginResultStr);
                    }
                });
            }

            @Override
            public void onPayResult(ChPayBean chPayBean) {

            }

            @Override
            public void onTruthResult(final LoginBean bean) {
                // On a successful token result, the login is handed to the page by calling its
                // login() function through a "JavaScript:" URL.
                ElritraZzSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.isSuc()) {
                            LogUtils.getInstance().i("获取Token成功:" + bean.getToken());
                            LogUtils.getInstance().i("获取userid成功:" + bean.getUserID());
                            LogUtils.getInstance().i("获取suserid成功:" + bean.getSuid());
                            LogUtils.getInstance().i("获取username成功:" + bean.getUsername());
                            LogUtils.getInstance().i("pWebView:" + pWebView);
                            // When CODE_SPECIAL_SDKUSERID is 0, the first argument is the user ID;
                            // otherwise the suid is sent in both the first and fourth places. The
                            // values are put inside single quotes with no escaping.
                            try {
                                //调用网页登录接口
                                if (ElritraZzSDK.CODE_SPECIAL_SDKUSERID == 0)
                                    pWebView.loadUrl("JavaScript:login('" + bean.getUserID() + "','" + bean.getToken() + "','" + bean.getExtension() + "','" + bean.getSuid() + "');");
                                else
                                    pWebView.loadUrl("JavaScript:login('" + bean.getSuid() + "','" + bean.getToken() + "','" + bean.getExtension() + "','" + bean.getSuid() + "');");
                            } catch (Exception e) {
                                // If the first call throws, it is retried with only three
                                // arguments, always starting with the suid.
                                pWebView.loadUrl("JavaScript:login('" + bean.getSuid() + "','" + bean.getToken() + "','" + bean.getExtension() + "');");
                            }
                        } else {
                            LogUtils.getInstance().i("获取Token失败");
                        }
                    }
                });

            }

            @Override
            public void onSwitchoverAccount() {
                // After an account switch, the game's start address is reloaded and the page's
                // closeIframe runs, so the page goes back to its login state.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功");
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        pWebView.loadUrl(urlFinally);
                        pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onSwitchoverAccount(final String userID) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("退出当前游戏界面，切换帐号并登录成功：" + userID);
                    }
                });

            }

            @Override
            public void onLogout() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.getInstance().i("个人中心退出帐号成功");
                        // Logout does the same reload and closeIframe call as an account switch.
                        // urlFinally must already be built by loadForURL.
                        pWebView.loadUrl(urlFinally);
                        pWebView.evaluateJavascript(CLOSE_FINAL, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtils.getInstance().i("退出当前游戏界面，切换帐号成功:" + value);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAffirmQuit() {
                //确认退出
            }

            @Override
            public void onCancelQuit() {
                //取消退出
            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent keyEvent) {

            }
        });
        // init must come before onCreate, since the SDK forwards lifecycle calls to what init set
        // up.
        ElritraZzSDK.getInstance().init(mActivity);
        ElritraZzSDK.getInstance().onCreate();
        Log.i("test", "main===>oncreate()");
    }

    /**
     * Starts SDK login when the page asks for it. With isShowWeiDuanYS false, login is called
     * directly. Otherwise a prompt from CZPermissionDialog comes first, and each of its three
     * buttons ends in ElritraSYSUser login.
     */
    private void sdkLogin() {
        isInitPt = true;
        Log.i("test", "elritra 渠道已初始化，可以登录" + isInitPt);
        if (isInitPt) {
            Log.i("test", "elritra 渠道已初始化，可以登录");
            if (!isShowWeiDuanYS) {
                Log.i("test", "不使用zhijian的隐私协议，直接使用渠道的隐私协议");
                ElritraSYSUser.getInstance().login();
            } else {
                String isv = "";

                // The first listener stores the "UN18SHOW" and "xsgdshow" markers, then sends
                // device details to the page through getImei, getIp, getOAID and getModel before
                // logging in. The finally blocks make sure login still runs if a preference write
                // fails.
                CZPermissionDialog.doShowWeiDuan(mActivity, isv, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            CHSharedPreferencess.saveSharedPreferences(mActivity, "UN18SHOW", "666");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    mIp = PhoneInfoUtil.getNetIp();
                                }
                            }).start();
                            LogUtils.getInstance().e("------imei--- = " + mIp);
                            pWebView.loadUrl("JavaScript:getImei('" + PhoneInfoUtil.getIMEI(mActivity) + "');");
                            pWebView.loadUrl("JavaScript:getIp('" + mIp + "');");
                            pWebView.loadUrl("JavaScript:getOAID('" + Phone2InfoUtils.mOAID + "');");
                            // Spaces in the model name become hyphens, for example "Pixel 7"
                            // becomes "Pixel-7".
                            String model = PhoneInfoUtil.getPhoneModel();
                            model = model.replaceAll(" ", "-");
                            pWebView.loadUrl("JavaScript:getModel('" + model + "');");

                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CHSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        ElritraSYSUser.getInstance().login();
                                    }
                                }
                            });

                        }

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CHSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    ElritraSYSUser.getInstance().login();
                                }
                            }
                        });
                    }
                }, new CZPermissionDialog.PromptedOnClickListener() {
                    @Override
                    public void onClick() {
                        ElritraSYSUser.getInstance().login();
                    }
                });
            }
        } else {
            Log.i("test", "elritra 渠道未初始化，不予登录");
            isInitPt = true;
        }
    }

    /**
     * Turns the page's role JSON into an UserExtraBean and sends it to the SDK. Missing optional
     * fields become empty strings, and their numeric fields become 0 through toInt.
     */
    protected void sendExtraDatas(String json) {

        //{"type":0,
        // "roleID":"213",  // 角色ID   string
        // "roleLevel":"50", // 角色等级  string
        // "roleName":"角色名",
        // "rolePower":"10000", //战斗力
        // "roleVip":"1",  //vip等级
        // "serverID":"1",   //区服ID
        // "serverName":"测试服", //区服名称
        // "gold":"10000" //游戏内的金币余额  string
        // }

        //dataType
        //创建角色:	4
        //角色信息变更(升级 / vip等级变更 / 所属工会变更):	3
        //进入游戏:	2
        //退出游戏:	1

        int dataTypeI = 0;
        String roleID_S = "";
        String roleName_S = "";
        String rolePowerFighting_S = "";
        String serverID_S = "";
        String serverName_S = "";
        String roleLevel_S = "";
        String moneynum_S = "";
        String roleVIP = "";

        // If the JSON cannot be parsed, or "type" is absent, dataTypeI keeps its 0. Every field
        // stays empty, and the report is still sent with data type 2.
        JSONObject jsonObject;
        try {
            LogUtils.getInstance().i("-->上报" + "start");
            jsonObject = new JSONObject(json);
            dataTypeI = jsonObject.getInt("type");
            roleID_S = jsonObject.optString("roleID");
            roleName_S = jsonObject.optString("roleName");
            rolePowerFighting_S = jsonObject.optString("rolePower");
            roleVIP = jsonObject.optString("roleVip");
            serverID_S = jsonObject.optString("serverID");
            serverName_S = jsonObject.optString("serverName");
            roleLevel_S = jsonObject.optString("roleLevel");
            moneynum_S = jsonObject.optString("gold");

            LogUtils.getInstance().i("-->上报" + "end");

            // Logs each value in the JSON; only the values are logged, without their keys.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                LogUtils.getInstance().i("-->上报" + "end:" + jsonObject.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.getInstance().i("-->上报" + e.getMessage());
        }

        UserExtraBean extraBean = new UserExtraBean();

        // Maps the page's type to the SDK's data type: 1 to 4, 0 to 2, 2 to 3, 3 to 1. Any other
        // type leaves the bean's data type at its default.
        if (dataTypeI == 1) {
            extraBean.setDataType(4);
        } else if (dataTypeI == 0) {
            extraBean.setDataType(2);
        } else if (dataTypeI == 2) {
            extraBean.setDataType(3);
        } else if (dataTypeI == 3) {
            extraBean.setDataType(1);
        }

        extraBean.setServerName(serverName_S);
        extraBean.setRoleID(roleID_S);
        extraBean.setRoleName(roleName_S);
        extraBean.setRoleLevel(roleLevel_S);
        // gold and serverID go through toInt, so a value such as "10000.7" becomes 10000.
        // rolePower is stored both as others and as the power value.
        extraBean.setMoneyNum(toInt(moneynum_S));
        extraBean.setOthers(rolePowerFighting_S);
        extraBean.setRolePowerFighting(rolePowerFighting_S);
        extraBean.setRoleVIP(roleVIP);
        extraBean.setServerID(toInt(serverID_S));
        extraBean.setRoleGameName("人物");
        extraBean.setGameName("指尖游戏");
        LogUtils.getInstance().i("-->上报" + "go");
        ElritraSYSUser.getInstance().submitExtraData(extraBean);
    }

    /**
     * Parses a decimal string and cuts off the fraction, for example "12.9" becomes 12. Text that
     * is not a number, including an empty string, gives 0, and values above the int range are
     * clamped to Integer.MAX_VALUE by the cast.
     */
    private static int toInt(String number) {
        try {
            return (int) Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns true when the previous call was at most spaceTime (1000 ms) ago, and records this
     * call's time every time. The first call compares against 0, so it returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();   //获取当前时间
        boolean flag = (time - lastClickTime <= spaceTime);
        lastClickTime = time;
        return flag;
    }

    /**
     * These statics are shared by all callers of isFastClick across the process.
     */
    private static long lastClickTime = 0;
    private static int spaceTime = 1000;//定义点击间隔时间

    /**
     * Builds the payment bean on the SDK main thread, starts the SDK payment and reports the
     * amount to analytics.
     */
    private void paySdk(final String money, final String roleID, final String roleName, final String serverID, final String serverName, final String productName, final String orderID, final String productDesc, final String productID, final String vip, final String ext) {
        ElritraZzSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                ElritraPayParamsBean bean = new ElritraPayParamsBean();
                // The money text is cut down to a whole number, for example "6.00" becomes 6 and
                // "6.99" becomes 6. If parsing fails, the price is never set, and analytics
                // receives 0.
                int moneynum = 0;
                try {
                    moneynum = (int) Double.parseDouble(money);
                    bean.setPrice(moneynum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bean.setOrderID(orderID);
                bean.setRoleId(roleID);
                bean.setRoleName(roleName);
                bean.setServerId(serverID);
                bean.setServerName(serverName);

                bean.setProductName(productName);
                bean.setProductDesc(productDesc);
                bean.setExtension("" + ext);
                bean.setProductId(productID);
                bean.setVip(vip);

                // The payment result is not read here; it arrives through the SDK callback set in
                // initYinHuSDK.
                ElritraSYSPay.getInstance().pay(bean);
                ElritraSYSAnalytics.getInstance().pay(moneynum, 1);
            }
        });

    }

    /**
     * Saves the WebView's history into the same bundle that loadForURL later checks to skip a
     * fresh load.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pWebView.saveState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        pWebView.saveState(outState);
    }

    /**
     * Restores the page history saved above, which stands in for the load loadForURL skips when a
     * bundle is present.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pWebView.restoreState(savedInstanceState);
    }

    /**
     * Resumes the WebView and the SDK before the superclass. A failure in either is only logged,
     * so super.onResume() still runs.
     */
    @Override
    public void onResume() {
        try {
            pWebView.onResume();
            ElritraZzSDK.getInstance().onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        pWebView.onPause();
        super.onPause();
        ElritraZzSDK.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        // Hides the progress dialog and clears baseFunction before destroying the WebView. A
        // pending page-load timer then sees null and does nothing.
        if (pWebView != null) {
            baseFunction.hideProgressDialog(mActivity);
            baseFunction = null;
            pWebView.destroy();
            pWebView = null;
        }

        ElritraZzSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    /**
     * Volume keys keep their default handling. Back with no page history starts an exit: the H5
     * exit dialog when loadURLType is "1", otherwise SDK exit. Back with history and no key repeat
     * goes back one page.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return super.onKeyDown(keyCode, event);
        } else if (!pWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (loadURLType.trim().equals("1"))
                    exitExeByH5();
                else
                    ElritraSYSUser.getInstance().exit();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (pWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            try {
                Log.i("test", "n onKeyDown g、oBack()1");
                pWebView.goBack();
            } catch (Exception e) {
                LogUtils.getInstance().e("" + e.getMessage());
            }
            return true;
        }
        // Reached by any other key, or by a repeated back press while there is still history; in
        // the back case, SDK exit also runs before the default handling.
        Log.i("test", "n onKeyDown():other1()");
        if (keyCode == KeyEvent.KEYCODE_BACK) ElritraSYSUser.getInstance().exit();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the SDK exit dialog. Confirm tells the SDK, finishes the SDK activity and ends the
     * process; cancel only tells the SDK.
     */
    public void exitExeByH5() {
        final GameExitDialog mGameExitDialog = new GameExitDialog(ElritraZzSDK.getInstance().getActivity());
        mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameExitDialog.dismiss();
                ElritraZzSDK.getInstance().onAffirmQuit();
                ElritraZzSDK.getInstance().getActivity().finish();
                // System.exit(0) ends the whole process, so no lifecycle callbacks run after it.
                System.exit(0);
            }
        });
        mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameExitDialog.dismiss();
                ElritraZzSDK.getInstance().onCancelQuit();
            }
        });
        mGameExitDialog.show();
    }

    /**
     * Permission results are passed to the SDK, which owns the permission requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("test", "=>APK permission result........");
        ElritraZzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Loads the launch config through ObSDKHelper and fills the static launch fields. If the
     * config is empty, no field changes; any exception is only logged.
     */
    private void readDataByParams() {
        try {
            obSDKHelper = new ObSDKHelper();
            Map config = obSDKHelper.init(ElritraZzSDK.getInstance().getActivity(), "IMMQYTInfo");
            if (config.size() > 0) {
                ObSDKHelper.show(config);

                // appId and channel are taken from the config only while one is still null. For
                // types other than "1", loadYHSDKIds overwrites them below anyway.
                if (appId == null || channel == null) {
                    appId = (String) config.get("YElritraIDS");
                    channel = (String) config.get("YElritraKEY");
                }

                screen = (String) config.get("YElritraHSP");

                // If the type key is missing, trim throws, and the outer catch leaves
                // loadGameAddr, imageURL and needLoginBtn unchanged. screen has already been
                // updated by then.
                loadURLType = ((String) config.get("YElritraTYPE")).trim();
                // Type "1" uses one config address, and "2" and all other values use two others.
                // Those two cases also take appId and channel from the SDK.
                if (loadURLType.equals("1")) {
                    loadGameAddr = (String) config.get("YElritraHSA");
                } else if (loadURLType.equals("2")) {
                    loadGameAddr = (String) config.get("YElritraRSA");
                    loadYHSDKIds();
                } else {
                    loadGameAddr = (String) config.get("YElritraTSA");
                    loadYHSDKIds();
                }

                imageURL = (String) config.get("YElritraIMG");

                needLoginBtn = (String) config.get("YElritraNEED");
                Log.i("test", "是否需要按钮==>" + needLoginBtn);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces appId and channel with the values the SDK reports for the current app and channel.
     */
    private void loadYHSDKIds() {
        appId = ElritraZzSDK.getInstance().getAppID();
        channel = ElritraZzSDK.getInstance().getCurrChannel();
        Log.w("test", "加载：========>>>>>>" + appId + "..." + channel);
    }

    /**
     * onStart, onRestart, onStop, onNewIntent and onActivityResult all tell the SDK first, then
     * call the superclass.
     */
    @Override
    public void onStart() {
        ElritraZzSDK.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onRestart() {
        ElritraZzSDK.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onStop() {
        ElritraZzSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        ElritraZzSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ElritraZzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ElritraZzSDK.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Closes the activity whenever a view that uses this activity as its click listener is
     * clicked.
     */
    public void onClick(View v) {
        finish();
    }

    /**
     * Builds a full-screen vertical LinearLayout that centres its children and uses the loading
     * drawable as its background.
     */
    private void setContentViews() {
        LinearLayout rootLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);

        rootLayout.setBackground(getDrawable(R.drawable.cz_loading_l));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
    }

    /**
     * The order matters: the WebView is set up first, so the callbacks can use it, the SDK
     * callback is registered next, and the URL is loaded last, using settings already read.
     */
    private void x5Init(Bundle savedInstanceState) {
        initWebView();
        initYinHuSDK();
        loadForURL(savedInstanceState);
    }
}
