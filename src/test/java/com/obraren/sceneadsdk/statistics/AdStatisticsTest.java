/*
 * Sends each kind of ad report through AdStatistics and checks both the upload bodies the backend
 * receives and the event names the third-party analytics callback sees. It also checks the
 * warnings onEvent logs for page, module and activity names that were never registered. The tests
 * share one rule: counts and logs are taken after the SDK has started, so that traffic and
 * warnings from start-up are left out.
 */
package com.obraren.sceneadsdk.statistics;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import backend.BackendServer;
import testing.TestEnv;
import unnamed.AdSourceInfo;

@RunWith(RobolectricTestRunner.class)
public class AdStatisticsTest {

    private static final String UPLOADS = "/scenead_config_service/api/uploadAdTimes";

    @Test
    public void eachReportReachesTheBackendAndAllButRequestsTheThirdParty() {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        AdStatistics statistics = AdStatistics.getInstance(RuntimeEnvironment.getApplication());
        List<String> tracked = Collections.synchronizedList(new ArrayList<>());
        // Names that start with ad_source_init are skipped by the short-circuit and never counted,
        // and every other event name is added. The list is synchronized because the polling wait
        // reads it while the callback adds to it.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> event.startsWith("ad_source_init") || tracked.add(event));
        // Uploads already made by start-up are counted first, so only the six below are inspected
        // through subList.
        int before = server.calls(UPLOADS).size();
        AdSourceInfo info = new AdSourceInfo("3");
        info.setSourcePage("page");
        info.setSourceCkModule("module");
        info.setSourceActivity("activity");
        Map<String, Object> extra = new HashMap<>();
        extra.put("adSource", "extra");
        // Six reports go out, but the wait expects only five tracked events: one report reaches
        // the backend without reaching the analytics callback.
        statistics.reportAdShow(info, "mobvista", "p-3", 3, null);
        statistics.reportAdClick(info, "mobvista", "p-3", 0, extra);
        statistics.reportVideoShow(5, "mobvista", "p-5", 5, null);
        statistics.reportAppDownload(4, "mobvista", "p-4", 4, null);
        statistics.reportCommonAd(6, "zhike", 6, null);
        statistics.reportSdkAd(7, "mobvista", "p-7", 2, null);

        // Reports are delivered asynchronously, so both counts are polled rather than read at
        // once.
        TestEnv.waitUntil(() -> server.calls(UPLOADS).size() == before + 6 && tracked.size() == 5);
        Map<Integer, JSONObject> byOperation = new HashMap<>();
        // Bodies are filed by their operation field. A later body with the same operation would
        // replace an earlier one, so each operation is expected at most once here.
        for (BackendServer.Call call : server.calls(UPLOADS).subList(before, before + 6)) {
            byOperation.put(call.body.optInt("operation"), call.body);
        }
        JSONObject show = byOperation.get(0);
        // All fields are joined into one string, so a failure shows every field at once. Placement
        // 3 and the page, module and activity names come from the AdSourceInfo, and the adMode
        // text marks an SDK ad.
        assertEquals("3 mobvista p-3 3 SDK广告 page module activity", show.optInt("adPlacement") + " " + show.optString("adSource") + " "
                + show.optString("ad_source_id") + " " + show.optString("ad_style") + " " + show.optString("adMode") + " "
                + show.optString("sourcePage") + " " + show.optString("sourceCkModule") + " " + show.optString("sourceActivity"));
        // The click's extra map replaces adSource with "extra", and the style passed as 0 comes
        // out as an empty ad_style.
        assertEquals("extra ", byOperation.get(1).optString("adSource") + " " + byOperation.get(1).optString("ad_style"));
        JSONObject preload = byOperation.get(5);
        // The body with operation 5 is the reportCommonAd one: its adSource is fixed to
        // "commonad", the source name moves to ad_source_id, and adMode holds the common-ad text.
        assertEquals("commonad zhike 通用广告", preload.optString("adSource") + " " + preload.optString("ad_source_id") + " " + preload.optString("adMode"));
        // Placement 7 is passed only to reportSdkAd, so that call's body is the one expected under
        // operation 2.
        assertEquals(7, byOperation.get(2).optInt("adPlacement"));
        assertEquals(new TreeSet<>(Arrays.asList("ad_show", "ad_click", "ad_video_show", "self_custom_app_download", "self_custom_ad_pre_donwload")),
                new TreeSet<>(tracked));
    }

    @Test
    public void onEventWarnsOfTheFirstUnregisteredPartOfItsPath() {
        TestEnv.initSdk(new SceneAdParams());
        // Only page p1 and activity a1 are registered, so p0 and a0 are the unregistered names in
        // the calls below.
        StatisticsPathCacheManager.getInstance().addPage("p1");
        StatisticsPathCacheManager.getInstance().addActivity("a1");
        AdStatistics statistics = AdStatistics.getInstance(RuntimeEnvironment.getApplication());
        // Warnings logged during start-up are cleared so that only the five onEvent calls are
        // judged.
        ShadowLog.clear();
        statistics.onEvent("", "000000", "a1");
        statistics.onEvent("p0", "000000", "a1");
        statistics.onEvent("p1", "m0", "a1");
        statistics.onEvent("p1", "000000", "a0");
        statistics.onEvent("p1", "000000", "a1");
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xmscenesdk")) {
            if (item.type == Log.WARN) {
                warnings.add(item.msg);
            }
        }
        // The last call, with every part registered, adds no warning. The "000000" module draws
        // none either, while m0 does, and each call warns only of its first bad part.
        assertEquals(Arrays.asList("统计页面为空", "统计页面未注册: p0", "统计模块未注册: m0", "统计活动未注册: a0"), warnings);
    }
}
