/*
 * Sends the GET request for the notification bar details to the core service and passes the JSON
 * response or the Volley error to the listeners it is given.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class AppNotificationNet extends BaseNetController {
    protected AppNotificationNet(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    /**
     * Package-private: callers in this package, such as AdNotificationRepository, drive it.
     */
    void requestNotificationInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/notificationBar/detailedInfo");

        // An exception while building or queueing the request is logged and swallowed, and then
        // neither listener is called.
        try {
            JSONObject body = new JSONObject();
            requestBuilder().url(url)
                    .json(body)
                    .success(listener)
                    .fail(errorListener)
                    .method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge("LuckReversalNetController", e);
        }
    }
}
