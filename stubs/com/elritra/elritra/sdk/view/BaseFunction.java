/*
 * Stand-in for the aggregator SDK's loading indicator (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.view;

import android.app.Activity;
import android.app.ProgressDialog;

public class BaseFunction {

    private ProgressDialog progressDialog;

    public void showProgressDialog(Activity activity, String message) {
        hideProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * May be called from any thread.
     */
    public void hideProgressDialog(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        });
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
