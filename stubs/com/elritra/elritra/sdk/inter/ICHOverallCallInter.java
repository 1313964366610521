/*
 * Stand-in for the aggregator SDK's overall callback (see ElritraZzSDK).
 * onCallResult codes: 1/2 init, 4/5 login, 10/11 pay, 8 exit.
 */
package com.elritra.elritra.sdk.inter;

import android.view.KeyEvent;

import com.elritra.elritra.sdk.bean.ChPayBean;
import com.elritra.elritra.sdk.bean.LoginBean;

public interface ICHOverallCallInter {

    void onCallResult(int code, String info);

    void onLoginCallResult(String loginResultStr);

    void onPayResult(ChPayBean chPayBean);

    void onTruthResult(LoginBean bean);

    void onSwitchoverAccount();

    void onSwitchoverAccount(String userID);

    void onLogout();

    void onAffirmQuit();

    void onCancelQuit();

    void onKeyDowns(int keyCode, KeyEvent keyEvent);
}
