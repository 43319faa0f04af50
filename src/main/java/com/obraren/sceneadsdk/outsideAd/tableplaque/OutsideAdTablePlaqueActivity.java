/*
 * Activity that, as soon as it is created, sends a statistics event and then starts loading one ad
 * into its ad_container frame. Ad callbacks go to a TablePlaqueAdListener bound to this activity.
 */
package com.obraren.sceneadsdk.outsideAd.tableplaque;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.base.views.base.BaseActivity;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import unnamed.AdSourceInfo;

public class OutsideAdTablePlaqueActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    AdWorker adWorker;

    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ouside_ad_table_plaque);
        adContainer = findViewById(R.id.ad_container);
        AdStatistics.getInstance(this).onEvent("000000", "000000", "4");
        AdWorkerParams params = new AdWorkerParams();
        // Passing the frame as the banner container makes the worker render the ad inside this
        // activity's layout.
        params.setBannerContainer(adContainer);
        AdSourceInfo info = new AdSourceInfo("513");
        info.setSourcePage("000000");
        info.setSourceCkModule("000000");
        info.setSourceActivity("6");
        adWorker = new AdWorker(this, info, params,new TablePlaqueAdListener(this));
        adWorker.load();
    }

    /**
     * The override does not call super, so the back key does not close this activity.
     */
    @Override
    public void onBackPressed() {

    }
}
