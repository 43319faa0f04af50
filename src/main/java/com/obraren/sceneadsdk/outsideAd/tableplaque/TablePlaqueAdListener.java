package com.obraren.sceneadsdk.outsideAd.tableplaque;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

/**
 * Shows the plaque ad once it has loaded, and closes the activity when the ad closes or fails.
 */
class TablePlaqueAdListener extends SimpleAdListener {

    private final OutsideAdTablePlaqueActivity activity;

    TablePlaqueAdListener(OutsideAdTablePlaqueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adWorker.show();
    }

    @Override
    public void onAdFailed(String msg) {
        activity.finish();
    }

    @Override
    public void onAdShowFailed() {
        activity.finish();
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
