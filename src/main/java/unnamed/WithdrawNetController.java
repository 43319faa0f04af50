/*
 * Sends the withdrawal POST through BaseNetController's builder, with the user identity as the
 * accessToken field and mode(1) set on the request. An exception while building is logged and
 * printed instead of reaching the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {
    protected WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    /**
     * 提现
     * @param accessToken 用户标识
     */
    public void requestWithdraw(String accessToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/withDrawal");
        try {
            JSONObject request = new JSONObject();
            // JSONObject.put declares JSONException; if it is thrown, no request is sent and only
            // the catch below runs.
            request.put("accessToken", accessToken);
            requestBuilder().url(url).json(request).success(successListener).fail(errorListener).method(Request.Method.POST).mode(1).build().request();
        } catch (Exception e) {
            LogUtils.loge("WithdrawNetController",e);
            e.printStackTrace();
        }
    }
}
