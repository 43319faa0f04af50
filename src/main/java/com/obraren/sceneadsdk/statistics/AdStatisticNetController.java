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
        return "scenead_core_service";
    }

    /**
     * 上传广告错误监控接口
     *
     * @param id          错误类型
     * @param from        广告位
     * @param adType      广告平台
     * @param adSource    广告id
     * @param adType2     错误信息
     * @param listener    回调
     * @param errListener 错误监听
     */
    protected void postErrorMonitor(int id, String from, String adType, String adSource, String adType2, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) {
        // Error reports use this controller's own service. Ad counts below name
        // scenead_config_service explicitly.
        String url = getUrl("/api/error-monitor");
        try {
            JSONObject jsonObject = new JSONObject();
            // The JSON keys, not the parameter names, say what each value holds. adType is the
            // platform, adSource the id and adType2 the message, so keep argument order when
            // calling.
            jsonObject.put("type", id);
            jsonObject.put("adPosition", from);
            jsonObject.put("adPlatform", adType);
            jsonObject.put("adId", adSource);
            jsonObject.put("message", adType2);

            // The request is built and sent only if the JSON fills. A JSONException logs and sends
            // nothing.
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
        // The ad-count upload goes to the config service, not to this controller's own one.
        String url = getUrl("scenead_config_service", "/api/uploadAdTimes");
        requestBuilder().url(url).json(jsonObject)
                .success((Response.Listener<JSONObject>) null)
                .fail((Response.ErrorListener) null)
                .method(Request.Method.POST)
                .build().request();
    }
}
