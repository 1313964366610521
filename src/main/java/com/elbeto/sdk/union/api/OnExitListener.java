/*
 * Callback the game implements; onExit means it should now quit.
 */
package com.elbeto.sdk.union.api;

/**
 * 退出监听：游戏收到后退出
 */
public interface OnExitListener {

    void onExit();
}
