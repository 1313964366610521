/*
 * Stand-in for the union login server that AbsSDKPlugin.tokenVerify calls: a small HTTP server on the
 * JDK's own classes, bound where the app's union_config.properties (login_url) points, on this machine.
 * It refuses an empty token or user_id and otherwise answers a union user computed from uid and token.
 */
package com.elbeto.sdk.union.server;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class UnionLoginServer {

    public static HttpServer start(Context context) throws IOException {
        Properties config = new Properties();
        try (Reader reader = new InputStreamReader(context.getAssets().open("union_config.properties"), StandardCharsets.UTF_8)) {
            config.load(reader);
        }
        URL address = new URL(config.getProperty("login_url"));
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(exchange).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    private static JSONObject answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String uid = params.get("user_id");
        String token = params.get("token");
        JSONObject json = new JSONObject();
        try {
            if (uid == null || uid.isEmpty() || token == null || token.isEmpty()) {
                return json.put("success", false).put("msg", "token或user_id为空");
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((uid + ":" + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder unionToken = new StringBuilder();
            for (byte b : digest) {
                unionToken.append(String.format("%02x", b));
            }
            return json.put("success", true).put("msg", "ok").put("userId", "u_" + uid)
                    .put("userName", "union_" + uid).put("token", unionToken.toString());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
