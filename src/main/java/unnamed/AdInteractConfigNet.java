/*
 * Requests the ad interaction configuration for one version from the core service and hands the
 * JSON reply or the Volley error straight to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;

import org.json.JSONObject;

public class AdInteractConfigNet extends BaseNetController {
    protected AdInteractConfigNet(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    protected void requestAdConfig(String configVersion, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The version becomes the last path segment, so version "3" asks for
        // /api/adInteract/config/3, which getUrl resolves against this controller's service name.
        String url = getUrl("/api/adInteract/config/" + configVersion);
        JSONObject body = new JSONObject();
        requestBuilder().url(url)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.GET)
                .build().request();
    }
}
