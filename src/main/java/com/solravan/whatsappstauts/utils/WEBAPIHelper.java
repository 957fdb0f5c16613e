/*
 * Sends one GET request to the shared base URL and hands the reply to the Splash screen.
 * callRequestGet shows an optional Please Wait dialog when the request starts. When requestNumber
 * is the more_app code, it passes the UTF-8 body to setRecentResponse. After a failure it reissues
 * the same request until a retry counter runs out. Success, cancel and final failure all end in
 * dismissDialog.
 */
package com.solravan.whatsappstauts.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.solravan.whatsappstauts.activity.Splash;

import cz.msebera.android.httpclient.Header;

public class WEBAPIHelper {
    private AsyncHttpClient client = new AsyncHttpClient();
    Activity activity;
    ProgressDialog progressDlg;
    LayoutInflater layoutInflater;
    int Total_Count = 0;
    int requestNumber;
    Splash startScreenActivity;
    boolean loadingMessage = false;

    public WEBAPIHelper(int requestNumber, Splash startScreenActivity, boolean loadingMessage) {
        this.requestNumber = requestNumber;
        this.startScreenActivity = startScreenActivity;
        this.loadingMessage = loadingMessage;
        activity = startScreenActivity;
        progressDlg = new ProgressDialog(activity);
    }

    public void callRequestGet(final String URL) {
        // Each attempt, retries included, may wait up to 60000 ms, which is one minute.
        client.setTimeout(60000);
        // Only spaces are encoded: a path such as "get list" becomes BASE_URL + "get%20list", and
        // other characters pass unchanged.
        client.get(Constant.BASE_URL + URL.replace(" ", "%20"), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                if (loadingMessage) {
                    progressDlg.setMessage("Please Wait");
                    progressDlg.show();
                }
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    switch (requestNumber) {
                        // Only the more_app request is handled; any other value just dismisses
                        // the dialog.
                        case Constant.more_app:
                            // The bytes are decoded as UTF-8; an encoding error, or anything
                            // setRecentResponse throws, is logged and not propagated.
                            startScreenActivity.setRecentResponse(new String(response, "UTF-8"));
                            break;
                    }
                } catch (Exception e) {
                    Log.d("API", e.toString());
                } finally {
                    dismissDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // Retry a limited number of times before giving up.
                if (Total_Count < 3) {
                    // Total_Count belongs to this helper instance and is never reset, so failures
                    // one to three each retry and the fourth dismisses: at most four attempts in
                    // all.
                    Total_Count++;
                    callRequestGet(URL);
                } else {
                    dismissDialog();
                }

            }
        });
    }
    public void dismissDialog() {
        try {
            if (progressDlg != null) {
                if (progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }

                // Once the reference is dropped, later calls find null and return.
                progressDlg = null;
            }
        } catch (Exception e) {
            progressDlg = null;
        }
    }
}
