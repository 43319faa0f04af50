/*
 * Shows a failed request's message as a short toast and shows nothing when the message is null or
 * empty. For errors from NetRequest, this is the server's msg when the server sent one.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;

import unnamed.ToastUtils;

public class NetErrorHandler {

    /**
     * Shows the server's message of a failed request.
     */
    public static void handle(Context context, VolleyError error) {
        String msg = error.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
