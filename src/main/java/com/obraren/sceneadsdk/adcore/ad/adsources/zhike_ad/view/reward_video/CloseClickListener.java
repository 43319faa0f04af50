/*
 * Handles a tap on the close control by calling close() on the owner's feed view and
 * stopCountdown() on its presenter, skipping whichever is null, then reports the click to the
 * Sensors Data auto-track helper.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {
    final RewardVideoAdView owner;

    CloseClickListener(RewardVideoAdView owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (owner.feedView != null) {
            owner.feedView.close();
        }

        if (owner.presenter != null) {
            owner.presenter.stopCountdown();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
