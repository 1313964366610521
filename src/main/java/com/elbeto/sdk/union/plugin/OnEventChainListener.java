/*
 * Callback for one step of a chained sequence: success lets the chain continue, and failure
 * carries the reason in msg.
 */
package com.elbeto.sdk.union.plugin;

/**
 * 事件链的一步执行完后回调：成功则继续，失败带上原因
 */
public interface OnEventChainListener {

    void onExecute(boolean success, String msg);
}
