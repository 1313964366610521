/*
 * Stand-in for the aggregator SDK's device info (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.elritra.elritra.sdk.ElritraZzSDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class PhoneInfoUtil {

    /**
     * The whole text of an asset of the app that the SDK was initialised with.
     */
    public static String getFromAssets(String fileName) throws Exception {
        try (InputStream in = ElritraZzSDK.getInstance().getActivity().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * This device's first IPv4 address that is not loopback, or "".
     */
    public static String getNetIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("getNetIp " + e);
        }
        return "";
    }

    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
