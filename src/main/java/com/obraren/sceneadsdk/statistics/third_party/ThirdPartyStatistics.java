package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Hands events on to the third-party analytics (Sensors Analytics). No analytics server is set
 * here, so the events stay in its local store.
 */
public class ThirdPartyStatistics {

    private static volatile ThirdPartyStatistics instance;

    private ThirdPartyStatistics() {
        SensorsDataAPI.startWithConfigOptions(SceneAdSdk.getApplication(), new SAConfigOptions(null));
    }

    public static ThirdPartyStatistics getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyStatistics.class) {
                if (instance == null) {
                    instance = new ThirdPartyStatistics();
                }
            }
        }
        return instance;
    }

    public void execUpload(Context context, String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance(context).track(event, properties);
    }
}
