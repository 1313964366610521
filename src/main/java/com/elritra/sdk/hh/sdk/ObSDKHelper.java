/*
 * Loads an asset of key=value lines into a Properties object, returns it as a raw Map, and can log
 * every entry.
 */
package com.elritra.sdk.hh.sdk;

import android.content.Context;
import android.util.Log;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

/**
 * 读取应用自带的配置（assets 下同名文件，每行 key=value）
 */
public class ObSDKHelper {

    /**
     * @return 配置的键值，没有配置时为空
     */
    public Map init(Context context, String name) {
        Properties properties = new Properties();
        // A missing or unreadable asset is only logged and an empty map is returned, so callers
        // never receive null.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), "UTF-8")) {
            properties.load(reader);
        } catch (Exception e) {
            Log.w("test", "ObSDKHelper: " + name + " 未读取 " + e);
        }
        return properties;
    }

    public static void show(Map map) {
        // Iterates the keys and looks each value up, so entries print in the map's own unspecified
        // order.
        for (Object key : map.keySet()) {
            Log.i("test", "ObSDKHelper: " + key + "=" + map.get(key));
        }
    }
}
