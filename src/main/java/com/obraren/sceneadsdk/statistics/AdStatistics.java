/*
 * Collects ad and page events and reports them two ways. Ad events go as JSON to the statistics
 * server through AdStatisticNetController and, for most event types, also to ThirdPartyStatistics.
 * Page and custom events go only to ThirdPartyStatistics. A single instance, created lazily by
 * getInstance, holds the application context and the controller, and every public report method
 * funnels into reportAdEvent, doStatistics or the controller with a fixed event type or event
 * name. The static pageEnter value, which recordPageEnter can set at any time, is attached to each
 * later doStatistics call.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatistics;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSourceInfo;

/**
 * 广告统计
 *
 */
public class AdStatistics {

    private Context context;
    private AdStatisticNetController netController;

    private static volatile AdStatistics instance;

    /**
     * Where the user entered the SDK's pages from; added to the events of doStatistics.
     */
    private static String pageEnter;

    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to an
     * Activity passed by the first caller.
     */
    private AdStatistics(Context context) {
        this.context = context.getApplicationContext();
        netController = new AdStatisticNetController(context.getApplicationContext());
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the context argument
     * matters only on the first call and is ignored afterwards.
     */
    public static AdStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatistics.class) {
                if (instance == null) {
                    instance = new AdStatistics(context);
                }
            }
        }
        return instance;
    }

    /**
     * These values are sent as the operation field and also choose the third-party event name in
     * reportAdEvent.
     */
    private static final int EVENT_TYPE_SHOW = 0;               // 展示
    private static final int EVENT_TYPE_CLICK = 1;              // 点击
    private static final int EVENT_TYPE_REQUEST = 2;            // 请求
    private static final int EVENT_TYPE_VIDEO = 3;              // 视频播放
    private static final int EVENT_TYPE_APP_DOWNLOAD = 4;       // APP下载
    private static final int EVENT_TYPE_PRELOAD = 5;            // 预加载


    /**
     * 上传广告次数
     */
    private void reportAdEvent(int from, String adResource, String adplat, int adShowType, int eventType, @Nullable AdSourceInfo sourceInfo, Map<String, Object> extraMap) {
        // Field order decides key clashes: entries from extraMap replace any base or source field
        // with the same key, and adShowTimes or adClickTimes, written last, replace an extra entry
        // of that name when the count is above zero. A JSONException stops the filling midway, yet
        // the partly built object is still sent below.
        JSONObject adEventObject = new JSONObject();
        try {
            adEventObject.put("adPlacement", from);
            adEventObject.put("adSource", adResource);
            adEventObject.put("operation", eventType);
            adEventObject.put("ad_source_id", adplat);
            // A positive style becomes its decimal text, e.g. 3 gives "3"; zero or a negative
            // value is sent as an empty string.
            adEventObject.put("ad_style", adShowType > 0 ? String.valueOf(adShowType) : "");

            // Only the exact adSource text commonad is marked as a general ad; anything else,
            // including null, is marked as an SDK ad.
            adEventObject.put("adMode", TextUtils.equals(adResource, "commonad") ? "通用广告" : "SDK广告");
            if (sourceInfo != null) {
                adEventObject.put("sourcePage", sourceInfo.getSourcePage());
                adEventObject.put("sourceCkModule", sourceInfo.getSourceCkModule());
                adEventObject.put("sourceActivity", sourceInfo.getSourceActivity());
            }
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    adEventObject.put(entry.getKey(), entry.getValue());
                }
            }
            //添加广告次数
            ISdkConfigService sdkConfigService = ServiceLocator.getService(ISdkConfigService.class);
            // Both counts come from the config service found through ServiceLocator and are left
            // out of the event when zero or negative.
            int adShowTimes = sdkConfigService.getAdShowTimes(context);
            if (adShowTimes > 0) {
                adEventObject.put("adShowTimes", adShowTimes);
            }
            int adClickTimes = sdkConfigService.getAdClickTimes(context);
            if (adClickTimes > 0) {
                adEventObject.put("adClickTimes", adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logi("abc", "上传统计： " + adEventObject.toString());
        // The server upload happens for every event type, before and independently of the
        // third-party step below.
        netController.postAdTimes(adEventObject, null, null);

        // 上传第三方
        String event = "";
        // EVENT_TYPE_REQUEST, like any unknown value, leaves event empty, so request counts reach
        // only the server and skip the third-party upload.
        switch (eventType) {
            case EVENT_TYPE_SHOW:
                event = "ad_show";
                break;
            case EVENT_TYPE_CLICK:
                event = "ad_click";
                break;
            case EVENT_TYPE_VIDEO:
                event = "ad_video_show";
                break;
            case EVENT_TYPE_APP_DOWNLOAD:
                event = "self_custom_app_download";
                break;
            case EVENT_TYPE_PRELOAD:
                event = "self_custom_ad_pre_donwload";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            // The same object sent to the server is passed here, so third-party events carry every
            // field built above.
            ThirdPartyStatistics.getInstance().execUpload(context, event, adEventObject);
        }
    }

    private static void logErrorResponse(VolleyError volleyError) {
        LogUtils.loge(null, "错误统计请求返回异常 " + volleyError.getMessage());
    }

    private static void logSuccessResponse(JSONObject response) {
        LogUtils.logd(null, "错误统计请求返回正常");
    }

    /**
     * 预加载次数统计
     */
    public void reportCommonAd(int from, String adResource, int adShowType, Map<String, Object> extra) {
        // Preload events always use commonad as adSource, send the caller's adResource as
        // ad_source_id and carry no source page info.
        reportAdEvent(from, "commonad", adResource, adShowType, EVENT_TYPE_PRELOAD, null, extra);
    }

    /**
     * 请求次数统计
     */
    public void reportSdkAd(int from, String adResource, String adplat, int adShowType, Map<String, Object> extra) {
        reportAdEvent(from, adResource, adplat, adShowType, EVENT_TYPE_REQUEST, null, extra);
    }

    /**
     * 广告错误统计
     */
    public void reportError(int errorType, String adPosition, String adPlatform, String adId, String message) {
        // Both callbacks only log; the response body is not read.
        netController.postErrorMonitor(errorType, adPosition, adPlatform, adId, message, response -> AdStatistics.logSuccessResponse(response), error -> AdStatistics.logErrorResponse(error));
    }

    /**
     * 广告展示统计
     */
    public void reportAdShow(@NonNull AdSourceInfo sourceInfo, String adResource, String adplat, int adShowType, Map<String, Object> extra) {
        // The placement comes from sourceInfo itself, and its page, module and activity are also
        // added to the event.
        reportAdEvent(sourceInfo.getAdPlacement(), adResource, adplat, adShowType, EVENT_TYPE_SHOW, sourceInfo, extra);
    }

    /**
     * 广告视频开始播放统计
     */
    public void reportVideoShow(int from, String adResource, String adplat, int adShowType, Map<String, Object> extra) {
        reportAdEvent(from, adResource, adplat, adShowType, EVENT_TYPE_VIDEO, null, extra);
    }

    /**
     * 广告点击统计
     */
    public void reportAdClick(@NonNull AdSourceInfo sourceInfo, String adResource, String adplat, int adShowType, Map<String, Object> extra) {
        reportAdEvent(sourceInfo.getAdPlacement(), adResource, adplat, adShowType, EVENT_TYPE_CLICK, sourceInfo, extra);
    }

    /**
     * 广告app下载统计
     */
    public void reportAppDownload(int from, String adResource, String adplat, int adShowType, Map<String, Object> extra) {
        reportAdEvent(from, adResource, adplat, adShowType, EVENT_TYPE_APP_DOWNLOAD, null, extra);
    }

    /**
     * 记录页面进入来源
     */
    public static void recordPageEnter(String from) {
        // Static and shared, so it can be set before any instance exists; it stays until
        // overwritten, and a null or empty value stops the sa_page_enter field from being added.
        pageEnter = from;
    }

    /**
     * 上报已初始化的广告源
     */
    public void reportSources(List<String> sources) {
        JSONObject object = new JSONObject();
        try {
            // The sources are sent as a JSON array under ad_sources in a third-party
            // ad_source_init event.
            object.put("ad_sources", new JSONArray(sources));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("ad_source_init", object);
    }

    /**
     * 页面事件; an unregistered page, module or activity is logged as a warning.
     */
    public void onEvent(String page, String module, String activity) {
        StatisticsPathCacheManager.getInstance().logInvalidState(page, module, activity);
        JSONObject object = new JSONObject();
        try {
            object.put("sourcePage", page);
            object.put("sourceCkModule", module);
            object.put("sourceActivity", activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doStatistics("scene_event", object);
    }

    /**
     * 自定义事件统计, uploaded to the third-party analytics.
     */
    public void doStatistics(String event, JSONObject properties) {
        // This mutates the caller's properties object by adding sa_page_enter, so an object reused
        // later already carries that field.
        try {
            if (!TextUtils.isEmpty(pageEnter)) {
                properties.put("sa_page_enter", pageEnter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ThirdPartyStatistics.getInstance().execUpload(context, event, properties);
    }

    public void doStatistics(String event, Map<String, Object> properties) {
        // The map is copied into a new JSONObject, so the page field added by the other overload
        // does not change the caller's map.
        doStatistics(event, new JSONObject(properties));
    }
}
