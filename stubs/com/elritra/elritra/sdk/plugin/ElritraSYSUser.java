/*
 * Stand-in for the aggregator SDK's sign-in (see ElritraZzSDK): login answers a guest account,
 * logout answers onLogout, exit is a plain quit confirmation, submitExtraData logs the role it got.
 */
package com.elritra.elritra.sdk.plugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.LoginBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.UUID;

public class ElritraSYSUser {

    private static final String TAG = "ElritraSYSUser";
    private static final ElritraSYSUser INSTANCE = new ElritraSYSUser();
    private int guests;

    public static ElritraSYSUser getInstance() {
        return INSTANCE;
    }

    public void login() {
        ElritraZzSDK sdk = ElritraZzSDK.getInstance();
        String userID = sdk.getAppID() + (++guests);
        String suid = sdk.getCurrChannel() + "_" + userID;
        Log.i(TAG, "login guest " + userID);
        sdk.getOverallCall().onCallResult(4, userID);
        sdk.getOverallCall().onTruthResult(new LoginBean(true, UUID.randomUUID().toString(), userID, suid, "guest" + userID, sdk.getCurrChannel()));
    }

    public void logout() {
        Log.i(TAG, "logout");
        ElritraZzSDK.getInstance().getOverallCall().onLogout();
    }

    public void exit() {
        final ElritraZzSDK sdk = ElritraZzSDK.getInstance();
        final Activity activity = sdk.getActivity();
        final GameExitDialog dialog = new GameExitDialog(activity);
        dialog.setPositiveOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sdk.onAffirmQuit();
                activity.finish();
            }
        });
        dialog.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sdk.onCancelQuit();
            }
        });
        dialog.show();
    }

    public void submitExtraData(UserExtraBean bean) {
        Log.i(TAG, "submitExtraData " + bean);
    }
}
