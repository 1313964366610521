/*
 * Stand-in for the aggregator SDK's privacy prompt (see ElritraZzSDK): agree, disagree, or dismissed.
 */
package com.elritra.elritra.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CZPermissionDialog {

    public interface PromptedOnClickListener {
        void onClick();
    }

    public static void doShowWeiDuan(Activity activity, String isv, DialogInterface.OnClickListener agree,
                                     DialogInterface.OnClickListener disagree, final PromptedOnClickListener prompted) {
        new AlertDialog.Builder(activity)
                .setMessage(isv)
                .setPositiveButton("同意", agree)
                .setNegativeButton("不同意", disagree)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        prompted.onClick();
                    }
                })
                .show();
    }
}
