/*
 * onCreate uses the layout's ad_container as the banner container, builds an AdWorker for a fixed
 * ad position with the listener below, and starts loading. The listener shows the ad once it has
 * loaded, and finishes the activity when the ad fails to load, fails to show or closes.
 */
package com.obraren.sceneadsdk.lockscreen;

import android.os.Bundle;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;

import unnamed.AdSourceInfo;

/**
 * 锁屏广告页: shows the ad of its position once loaded, and closes when the ad closes or fails.
 */
public class LockScreenActivity extends BaseActivity {

    /**
     * Ad position ID, passed to AdSourceInfo as a string.
     */
    private static final String AD_POSITION_ID = "514";

    private AdWorker adWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ouside_ad_table_plaque);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(findViewById(R.id.ad_container));
        adWorker = new AdWorker(this, new AdSourceInfo(AD_POSITION_ID), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // adWorker is assigned before load() runs, so it is set whenever this callback
                // arrives.
                adWorker.show();
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }

            @Override
            public void onAdShowFailed() {
                finish();
            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Loading starts last, after adWorker is assigned, because onAdLoaded reads that field.
        adWorker.load();
    }
}
