/*
 * Holds one process-wide copy of the backend SDK configuration. requestConfig sends an
 * asynchronous GET. On success, fastjson parses the response into a new ConfigBean, which replaces
 * the previous one and is pushed to the launch ad handler if one is set. A failed request is only
 * logged, so the last configuration that arrived stays in place.
 */
package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.LaunchAdHandler;

/**
 * Fetches the SDK configuration from the backend and keeps the last one that arrived.
 */
public class SdkConfigController {

    private static volatile SdkConfigController sInstance;

    private final Context appContext;

    /**
     * Replaced as a whole on each successful response, never merged. A field missing from the new
     * JSON therefore takes the bean's default value.
     */
    private ConfigBean localConfigBean;

    private LaunchAdHandler launchAdHandler;

    private SdkConfigController(Context context) {
        // The application context keeps the singleton from holding an activity; only the first
        // caller's context is kept.
        appContext = context.getApplicationContext();
    }

    public static SdkConfigController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkConfigController.class) {
                if (sInstance == null) {
                    sInstance = new SdkConfigController(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Null until a configuration has arrived.
     */
    public ConfigBean getLocalConfigBean() {
        return localConfigBean;
    }

    /**
     * Gets each configuration that arrives.
     */
    public void setLaunchAdHandler(LaunchAdHandler launchAdHandler) {
        this.launchAdHandler = launchAdHandler;
    }

    public void requestConfig() {
        // Always built from the current server host at call time, so a host change applies to the
        // next request.
        String url = NetUrls.getServerHost() + "scenead_config_service/api/sdkConfig";
        NetRequest.newBuilder(appContext)
                .url(url)
                .success(response -> {
                    localConfigBean = JSON.parseObject(response.toString(), ConfigBean.class);
                    // A handler set after a response has arrived does not get that configuration.
                    // It only sees later ones, and can read the earlier one through
                    // getLocalConfigBean.
                    if (launchAdHandler != null) {
                        launchAdHandler.onConfigUpdated(localConfigBean);
                    }
                })
                .fail(error -> LogUtils.loge(null, "SDK配置获取失败 " + error.getMessage()))
                .method(Request.Method.GET)
                .build()
                .request();
    }
}
