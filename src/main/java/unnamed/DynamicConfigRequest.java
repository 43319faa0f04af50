/*
 * Fetches the dynamic ID configuration from the core service with a GET request and stores it.
 * fetchDynamicConfig builds the URL with the SDK version and registers the instance as the success
 * listener, so onResponse feeds handleResponse. handleResponse saves the raw JSON, rebuilds
 * DynamicIdCache from it and asks the source manager to recheck IDs. It then logs a copy in which
 * each value is decrypted to JSON.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicConfigRequest extends BaseNetController implements Response.Listener {

    private final String tag = DynamicConfigRequest.class.getSimpleName();

    public DynamicConfigRequest(Context context) {
        super(context);
    }

    /**
     * Exceptions thrown while building or sending the request are caught and logged here, so the
     * caller never sees an error.
     */
    public static void fetchDynamicConfig(Context context, int sdkVersion) {
        DynamicConfigRequest request = new DynamicConfigRequest(context);
        String apiFetchConfig = "/api/adPlugin/config/sdk";
        String url = request.getUrl(apiFetchConfig);
        // For example, sdkVersion 123 gives the service URL for /api/adPlugin/config/sdk followed
        // by ?sdkVersion=123.
        url += "?sdkVersion=" + sdkVersion;

        try {
            request.requestBuilder()
                .url(url)
                .json(new JSONObject())
                .success(request)
                .fail(null)
                .method(Request.Method.GET)
                .build()
                .request();
        } catch (Exception e) {
            LogUtils.loge(request.tag, e);
            e.printStackTrace();
        }
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }

    public void handleResponse(JSONObject response) {
        String jsonString = response != null ? response.toString() : "";
        if (!TextUtils.isEmpty(jsonString)) {
            // The store is written before reset so that DynamicIdCache.init reads the new JSON,
            // and the source manager check runs only after the cache is rebuilt.
            DynamicIdStore.getInstance(context).saveDynamicIdJson(jsonString);
            DynamicIdCache.reset(context);
            try {
                SourceManager.getInstance().checkDynamicIds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(jsonString)) {
            LogUtils.logw(null, "dynamic response is null");
            return;
        }
        // The decrypted copy is used only for logging; if any value fails to parse, the whole copy
        // becomes an empty object, while the stored data stays as saved.
        JSONObject printJson;
        try {
            printJson = new JSONObject(jsonString);
            Iterator<String> keys = printJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String cipherText = printJson.optString(key);
                if (!TextUtils.isEmpty(cipherText)) {
                    String decryptText = RSAUtils.decryptByPrivate(cipherText,
                            "YOUR_RSA_PRIVATE_KEY");
                    JSONObject jsonObject = new JSONObject(decryptText);
                    printJson.put(key, jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            printJson = new JSONObject();
        }
        LogUtils.logi(null, "printDecodeJson " + printJson.toString());
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }
}
