/*
 * Told when the channel logs out, with a message string.
 */
package com.elbeto.sdk.union.api;

/**
 * 渠道注销监听：游戏收到后回到登录界面
 */
public interface OnLogoutListener {

    void onLogout(String msg);
}
