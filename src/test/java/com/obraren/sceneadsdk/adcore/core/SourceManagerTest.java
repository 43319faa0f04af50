/*
 * Initialises the SDK with a GDT app id and Mintegral keys, then checks which ad source each
 * network name resolves to before and after a plugin reload. GDT resolves to a FailedAdSource.
 * HuDong and commonad get their sources without keys. mobvista has no source until the reload
 * names it. The reload is observed through the SensorsData track callback, which collects each
 * event name joined with its ad_sources property.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.source.CommonAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.FailedAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.HuDongAdSource;
import com.obraren.sceneadsdk.adcore.ad.source.MintegralAdSource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testing.TestAds;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SourceManagerTest {

    @Test
    public void configuredAndPluginNetworksBecomeSourcesAndTheWorkingOnesAreReported() {
        SceneAdParams params = new SceneAdParams();
        params.setGdtAppId("gdt-app");
        params.setKeysByAdSource("mobvista", Arrays.asList("mtg-app", "mtg-key"));
        TestAds.initSdk(params);
        SourceManager sources = SourceManager.getInstance();
        assertTrue(sources.getAdSource("GDT") instanceof FailedAdSource);
        assertTrue(sources.getAdSource("HuDong") instanceof HuDongAdSource);
        assertTrue(sources.getAdSource("commonad") instanceof CommonAdSource);
        // mobvista's keys are set, yet it has no source before the plugin reload.
        assertNull(sources.getAdSource("mobvista"));

        // Synchronized because the track callback fills it while waitUntil polls it.
        List<String> reported = Collections.synchronizedList(new ArrayList<>());
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> reported.add(event + properties.optString("ad_sources")));
        // a plugin without keys adds nothing
        sources.reInitSourceAfterPluginLoaded(Arrays.asList("mobvista", "Sigmob"));
        assertTrue(sources.getAdSource("mobvista") instanceof MintegralAdSource);
        assertNull(sources.getAdSource("Sigmob"));
        assertTrue(sources.getAdSource("GDT") instanceof FailedAdSource);
        // the names reported by this reload: only the working sources
        TestEnv.waitUntil(() -> reported.contains("ad_source_init[\"mobvista\"]"));
    }
}
