/*
 * Builds the sign-in Volley requests through BaseNetController's request builder, each with an
 * empty JSON body and the caller's success and failure listeners. An exception while building is
 * logged and swallowed, so the caller's error listener is not called in that case.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {
    protected SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }


    /**
     * 判断是否有广告
     */
    void requestShowAdCheck(int configId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // Passes a service name to getUrl explicitly, while requestSignDouble uses the
        // one-argument form. The configId becomes the last path segment, for example 12 gives
        // /api/ad/isShowAd/12.
        String url = getUrl("scenead_config_service", "/api/ad/isShowAd/" + configId);

        try {
            final JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(successListener).fail(errorListener).method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge("ZjtxSignDialogNetController", e);
        }

    }

    /**
     * 请求签到双倍奖励
     */
    void requestSignDouble(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/signIn/double");
        try {
            JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(successListener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge("ZjtxSignDialogNetController", e);
        }

    }

}
