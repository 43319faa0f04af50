/*
 * Builds and sends JSON POST requests for ad statistics on top of BaseNetController, whose request
 * builder carries the URL, body, callbacks and method through build() to request(). getServiceName
 * names the service that the one-argument getUrl resolves paths against, so postErrorMonitor
 * reaches that service. postAdTimes passes a service name of its own to the two-argument getUrl.
 * Callers such as AdStatistics create the controller with a context and call these methods
 * directly.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计网络请求控制器
 *
 */

public class AdStatisticNetController extends BaseNetController {

    protected AdStatisticNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        // Read by the one-argument getUrl, so only addresses built that way, such as the error
        // monitor path, go to this service.
        return "scenead_core_service";
    }

    /**
     * 上传广告错误监控接口
     *
     * @param errorType   错误类型
     * @param adPosition  广告位
     * @param adPlatform  广告平台
     * @param adId        广告id
     * @param message     错误信息
     * @param listener    回调
     * @param errListener 错误监听
     */
    protected void postErrorMonitor(int errorType, String adPosition, String adPlatform, String adId, String message, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        String url = getUrl("/api/error-monitor");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", errorType);
            jsonObject.put("adPosition", adPosition);
            jsonObject.put("adPlatform", adPlatform);
            jsonObject.put("adId", adId);
            jsonObject.put("message", message);

            // The request is built and sent only after every field has been put; a JSONException
            // from any put skips the send, so neither listener is called and the failure only
            // reaches the log.
            requestBuilder().url(url).json(jsonObject)
                    .success(listener)
                    .fail(errListener)
                    .method(Request.Method.POST)
                    .build().request();
        } catch (JSONException e) {
            LogUtils.loge("AdStatisticNetController", e);
            e.printStackTrace();
        }
    }

    /**
     * 统计广告次数
     */
    protected void postAdTimes(@NonNull JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        // The two-argument getUrl targets the config service here instead of the one named by
        // getServiceName.
        String url = getUrl("scenead_config_service", "/api/uploadAdTimes");
        requestBuilder().url(url).json(jsonObject)
                .success(null)
                .fail(null)
                .method(Request.Method.POST)
                .build().request();
    }
}
