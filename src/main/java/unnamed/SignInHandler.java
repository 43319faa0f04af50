/*
 * Handles a JSON command string of type signInDialog. It passes the whole param object as the
 * sign-in protocol, together with its page, module and activity IDs, to the support service's
 * sign-in dialog. It returns true only when the dialog is requested; another type, a missing param
 * or unparsable input returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 签到处理器
 */
public class SignInHandler extends ChainHandler {

    @Override
    public boolean handle(Context context, String uri) {

        try {
            JSONObject jsonObject = new JSONObject(uri);
            String type = jsonObject.optString("type");
            if (TextUtils.isEmpty(type) || !type.equals("signInDialog")){
                return false;
            }
            JSONObject paramJson = jsonObject.optJSONObject("param");
            if (paramJson != null){
                String signInProtocol = paramJson.toString();
                String pageId = paramJson.optString("pageId");
                String moduleId = paramJson.optString("moduleId");
                String activityId = paramJson.optString("activityId");
                JddCoinParams jddCoinParams = new JddCoinParams(pageId,moduleId,activityId);

                ServiceLocator.getService(ISupportService.class).showSignInDialog(signInProtocol,jddCoinParams);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
