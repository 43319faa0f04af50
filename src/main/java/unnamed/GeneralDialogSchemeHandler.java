/*
 * Handles a JSON scheme whose type is "generalDialog" by opening a dialog through the support
 * service. The version, the config, and the page, module and activity ids are read from the
 * "param" object, with missing ones defaulting to 0 or empty. The method returns true once the
 * dialog is launched. Any other type, a missing param object, malformed JSON or an exception from
 * the service gives false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.services.ISupportService;

import org.json.JSONObject;

public class GeneralDialogSchemeHandler extends ChainHandler {
    @Override
    public boolean handle(Context context, String scheme) {
        try {
            JSONObject jsonObject = new JSONObject(scheme);
            String type = jsonObject.optString("type");
            // For example, {"type":"generalDialog"} without a param object returns false.
            if (!TextUtils.isEmpty(type) && type.equals("generalDialog")) {
                JSONObject paramsObject = jsonObject.optJSONObject("param");
                if (paramsObject != null) {
                    int version = paramsObject.optInt("version");
                    String config = paramsObject.optString("config");
                    String pageId = paramsObject.optString("pageId");
                    String moduleId = paramsObject.optString("moduleId");
                    String activityId = paramsObject.optString("activityId");
                    JddCoinParams jddCoinParams=new JddCoinParams(pageId,moduleId,activityId);
                    ISupportService service = ServiceLocator.getService(ISupportService.class);
                    service.launchGeneralDialog(context,version,config,jddCoinParams);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
