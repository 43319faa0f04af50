/*
 * Shows a reward message with a button that asks WinningDialogController to double the reward
 * using the config string. The answer comes back as SignInDoubleEvent posts, received only while
 * the dialog is started. These events drive the loading indicator and the result line. Subclasses
 * can replace requestDouble and reuse the same result handling.
 */
package com.obraren.sceneadsdk.support.functions.winning;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SignInDoubleEvent;
import unnamed.WinningDialogController;

/**
 * 奖励确认弹出框: shows the reward and doubles it, then shows the outcome.
 */
public class WinningDialog extends CustomDialog {

    private final String content;

    private final String config;

    protected TextView resultView;

    /**
     * Protected so that subclasses such as ZjtxSignInDialog can decide when the button is offered.
     */
    protected View doubleButton;

    public WinningDialog(Context context, String content, String config) {
        super(context, R.layout.scenesdk_winning_dialog);
        this.content = content;
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.content)).setText(content);
        resultView = findViewById(R.id.result);
        doubleButton = findViewById(R.id.double_button);
        doubleButton.setOnClickListener(v -> requestDouble());
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    protected void requestDouble() {
        WinningDialogController.getInstance(getContext()).signInDouble(config);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 0 the request started, 1 it succeeded (with the award when the answer carries it), 2 it
     * failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoubleEvent(SignInDoubleEvent event) {
        // Code 0 returns early, so the loading indicator stays up until a later code arrives.
        if (event.getWhat() == 0) {
            showLoadingDialog();
            return;
        }
        hideLoadingDialog();
        // Every code other than 0 and 1 counts as a failure and keeps the button for another try.
        if (event.getWhat() == 1) {
            doubleButton.setVisibility(View.GONE);
            // A null payload still reports success, only without the amount.
            resultView.setText(event.getData() == null ? "翻倍成功"
                    : String.format("翻倍成功，获得%d%s", event.getData().getAwardCoin(), ProductUtils.getRewardUnit()));
        } else {
            resultView.setText("翻倍失败，请稍后再试");
        }
    }
}
