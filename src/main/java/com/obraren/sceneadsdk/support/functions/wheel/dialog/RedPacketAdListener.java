/*
 * Ad listener for a RedPacketDialog. It shows the ad once it loads and clears the dialog's
 * isRequesting flag on load or failure. On failure it also shows a toast, and when the reward
 * finishes it asks the dialog to open the reward.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;

import unnamed.ToastUtils;

class RedPacketAdListener extends SimpleAdListener{

    final RedPacketDialog dialog;
    final AdWorker worker;

    RedPacketAdListener(RedPacketDialog dialog, AdWorker worker) {
        this.dialog = dialog;
        this.worker = worker;
    }

    @Override
    public void onAdLoaded() {

        // A destroyed dialog returns here before isRequesting is cleared, and the ad is not shown.
        if (dialog.isDestroy()) {
            return;
        }

        worker.show();
        dialog.isRequesting = false;
    }

    @Override
    public void onAdFailed(String s) {
        dialog.isRequesting = false;
        ToastUtils.makeText(dialog.getContext(), "奖励还未准备好，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStimulateSuccess() {
    }

    @Override
    public void onVideoFinish() {
        super.onVideoFinish();

    }

    @Override
    public void onRewardFinish() {
        // Unlike the load path, this runs without checking whether the dialog is destroyed.
        dialog.requestOpenReward();
    }
}
