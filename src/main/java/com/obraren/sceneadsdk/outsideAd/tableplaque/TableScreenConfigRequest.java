/*
 * Fetches the outside table-screen ad configuration with a POST to a fixed path, using the
 * Volley-backed request builder of the base network controller.
 */
package com.obraren.sceneadsdk.outsideAd.tableplaque;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * 外部插屏广告配置的请求
 */
public class TableScreenConfigRequest extends BaseNetController {

    public TableScreenConfigRequest(Context context) {
        super(context);
    }


    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    /**
     * The caller supplies both listeners, and this class neither parses nor keeps the response.
     */
    public void requestConfig(Response.Listener<JSONObject> onSuccess, Response.ErrorListener
            onFailure) {
        // The base controller's getUrl turns the relative path into the full request URL.
        String url = getUrl("/api/outSideAd/queryTableScreenConfig/10");
        JSONObject params = new JSONObject();
        // The request body is an empty JSON object, and both outcomes go straight to the caller's
        // listeners.
        requestBuilder().url(url).json(params).success(onSuccess).fail(onFailure).method(Request.Method.POST).build().request();
    }
}
