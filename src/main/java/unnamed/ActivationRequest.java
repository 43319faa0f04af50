/*
 * Posts the device id from SceneAdSdk.getUserIdentify to the core service's activate endpoint,
 * then hands the JSON reply or the network error to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

/**
 * 设备激活归因：上报设备，回答可能带归因渠道 activityChannel
 */
public class ActivationRequest extends BaseNetController {

    public ActivationRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/device/activate");
        try {
            JSONObject request = new JSONObject();
            request.put("deviceId", SceneAdSdk.getUserIdentify());
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge("ActivationRequest", e);
        }
    }
}
