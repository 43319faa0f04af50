/*
 * Offers a wheel draw's extra reward through a reward video. onCreate builds the AdWorker with its
 * listener and a confirm dialog whose button shows the ad, then starts loading behind a loading
 * indicator. The claim's outcome arrives as a WheelEvent, which is handled only between onStart
 * and onStop and written into the result line.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetReward;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdSourceInfo;
import unnamed.WheelEvent;

/**
 * 转盘额外奖励: loads the reward video behind a loading dialog, offers it in rewardDialog once it has
 * loaded; the video's end (or its failure) claims the reward of the worker's id, shown here.
 */
public class ExtraRewardDialog extends CustomDialog {

    /**
     * 看视频领取奖励的弹窗，视频加载好后弹出
     */
    Dialog rewardDialog;

    /**
     * Created in onCreate and shared with rewardDialog's positive button, which calls its show.
     */
    AdWorker adWorker;

    private TextView resultView;

    public ExtraRewardDialog(Context context) {
        super(context, R.layout.scenesdk_winning_dialog);
    }

    /**
     * Closes the given dialog's loading indicator, the one opened in onCreate before the ad starts
     * loading.
     */
    static void dismissLoading(ExtraRewardDialog dialog) {
        dialog.hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.content)).setText("额外奖励");
        resultView = findViewById(R.id.result);
        // The layout is shared with WinningDialog, so its double button is hidden here.
        findViewById(R.id.double_button).setVisibility(View.GONE);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        adWorker = new AdWorker(activity, new AdSourceInfo(getContext().getString(R.string.scenesdk_wheel_ad_position)),
                null, new ExtraRewardAdListener(this));
        rewardDialog = new AlertDialog.Builder(activity).setMessage("看完视频即可领取额外奖励")
                .setPositiveButton("看视频", (dialog, which) -> adWorker.show()).create();
        // The indicator is shown before load so that it covers the whole loading time.
        showLoadingDialog();
        adWorker.load();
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
     * 9 the reward was claimed, 8 it was not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWheelEvent(WheelEvent event) {
        // Code 9 carries a WheelGetReward as its data. Any code other than 9 or 8 leaves the
        // result line unchanged.
        if (event.getWhat() == 9) {
            resultView.setText(String.format("恭喜获得%d%s", ((WheelGetReward) event.getData()).getAwardCoin(),
                    ProductUtils.getRewardUnit()));
        } else if (event.getWhat() == 8) {
            resultView.setText("领取失败，请稍后再试");
        }
    }
}
