/*
 * Builds a sign-in dialog from a protocol JSON object: its content becomes the message, and its
 * configId asks SignDialogController whether to show an ad. The double button stays hidden until a
 * SignInShowAdEvent says yes. A tap then requests the sign-in through SignDialogController instead
 * of the parent's config path.
 */
package com.obraren.sceneadsdk.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obraren.sceneadsdk.support.functions.winning.WinningDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.SignDialogController;
import unnamed.SignInShowAdEvent;

/**
 * 签到弹窗: shows the protocol's content; the double reward is offered when its config shows an ad.
 */
public class ZjtxSignInDialog extends WinningDialog {

    private final int configId;

    public ZjtxSignInDialog(Context context, JSONObject signInProtocol) {
        // optString yields an empty string and optInt yields 0 when a key is missing, so an object
        // without these keys still builds the dialog.
        super(context, signInProtocol.optString("content"), null);
        configId = signInProtocol.optInt("configId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden after the parent's onCreate, which has already set up the button's click
        // listener.
        doubleButton.setVisibility(View.GONE);
        SignDialogController.getInstance(getContext()).requestShowAd(configId);
    }

    @Override
    protected void requestDouble() {
        SignDialogController.getInstance(getContext()).requestSignIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowAdEvent(SignInShowAdEvent event) {
        // Both the success code and the flag are needed; any other answer leaves the button
        // hidden.
        if (event.getWhat() == 1 && event.getData().isShowAd()) {
            doubleButton.setVisibility(View.VISIBLE);
        }
    }
}
