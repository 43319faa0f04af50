/*
 * Builds a progress dialog showing a loading message that the back key cannot cancel; the caller
 * shows and dismisses it.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class DialogUtils {

    public static Dialog createProcessDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        return dialog;
    }
}
