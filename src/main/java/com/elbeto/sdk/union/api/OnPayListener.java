/*
 * Three-way payment outcome that the plug-in reports back to the game.
 */
package com.elbeto.sdk.union.api;

/**
 * 支付结果监听
 */
public interface OnPayListener {

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
