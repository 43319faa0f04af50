/*
 * Keeps one process-wide preferences store that maps a download ad's package name to the JSON of
 * the ad plan it came from. getInstance builds that single instance with double-checked locking
 * under the class lock. Each recordDownloadInfo call writes one entry, so a later record for the
 * same package replaces the earlier plan.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.PrefsStore;

/**
 * 记录直客下载类广告的应用包名来自哪个广告计划（"scenesdk_zhike_download"，包名 → 计划JSON）
 */
public class ZhikeDownloadManager {

    private static volatile ZhikeDownloadManager instance;
    private final PrefsStore storage;

    private ZhikeDownloadManager(Context context) {
        // The application context is kept, so the singleton never holds on to the caller's
        // activity; only the first caller's context is used.
        storage = new PrefsStore(context.getApplicationContext(), "scenesdk_zhike_download");
    }

    public static ZhikeDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ZhikeDownloadManager.class) {
                if (instance == null) {
                    instance = new ZhikeDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void recordDownloadInfo(String packageName, AdPlanDto adPlan) {
        LogUtils.logi(null, "直客广告 下载 " + packageName);
        storage.putString(packageName, JSON.toJSONString(adPlan));
    }
}
