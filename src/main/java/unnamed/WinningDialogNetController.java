/*
 * Network helper for the sign-in double endpoint of scenead_core_service. It wraps the caller's
 * string in a JSON body and sends it by POST through the base controller's request builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }


    /**
     * 签到双倍
     */
    void requestSignInDouble(String requestJson, Response.Listener<JSONObject> responseListener,
                             Response.ErrorListener errorListener) {
        //这里设置url
        String url = getUrl("/czwy/signInDouble");
        try {
            JSONObject jsonObject = new JSONObject();
            // The caller's JSON text is sent as one string value under requestJson, not merged
            // into the body.
            jsonObject.put("requestJson", requestJson);
            requestBuilder().url(url)
                    .json(jsonObject)
                    .success(responseListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            // Errors while building or sending are only logged; neither listener is called, so the
            // caller gets no completion event.
            LogUtils.loge("WinningDialogNetController", e);
        }
    }

}
