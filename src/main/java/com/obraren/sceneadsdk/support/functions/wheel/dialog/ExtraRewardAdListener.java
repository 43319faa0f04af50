/*
 * Ad listener bound to one ExtraRewardDialog. When the ad loads, it hides the dialog's loading
 * state and shows the dialog's reward dialog. A failed load or a finished reward asks
 * WheelController for the wheel reward, using the id of the dialog's ad worker.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

import unnamed.WheelController;

class ExtraRewardAdListener extends SimpleAdListener{

    final ExtraRewardDialog dialog;

    ExtraRewardAdListener(ExtraRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdLoaded() {
        // Every callback returns early once the dialog is destroyed, so a late ad event does not
        // touch a dismissed dialog.
        if (dialog.isDestroy()) {
            return;
        }
        ExtraRewardDialog.dismissLoading(dialog);
        if (dialog.rewardDialog != null) {
            dialog.rewardDialog.show();
        }
    }

    @Override
    public void onAdFailed(String s) {
        if (dialog.isDestroy()) {
            return;
        }
        // A failed ad still requests the reward before loading is hidden. The request needs the
        // worker id, so it is skipped when the dialog has no worker.
        if (dialog.adWorker != null) {
            //领取奖励
            WheelController.getInstance(dialog.getContext()).requestWheelReward(dialog.adWorker.getId());
        }
        ExtraRewardDialog.dismissLoading(dialog);

    }

    @Override
    public void onRewardFinish() {
        if (dialog.isDestroy()) {
            return;
        }
        if (dialog.adWorker != null) {
            //领取奖励
            WheelController.getInstance(dialog.getContext()).requestWheelReward(dialog.adWorker.getId());
        }
    }


}
