/*
 * Stand-in for the aggregator SDK's billing (see ElritraZzSDK): logs the order and answers unpaid
 * (onCallResult 11) unless a test's own call sets paid.
 */
package com.elritra.elritra.sdk.plugin;

import android.util.Log;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;

public class ElritraSYSPay {

    private static final ElritraSYSPay INSTANCE = new ElritraSYSPay();

    /**
     * Only a test's own call sets this.
     */
    public boolean paid;

    public static ElritraSYSPay getInstance() {
        return INSTANCE;
    }

    public void pay(ElritraPayParamsBean bean) {
        Log.i("ElritraSYSPay", "pay " + bean);
        if (paid) {
            ElritraZzSDK.getInstance().getOverallCall().onCallResult(10, "paid");
        } else {
            ElritraZzSDK.getInstance().getOverallCall().onCallResult(11, "unpaid");
        }
    }
}
