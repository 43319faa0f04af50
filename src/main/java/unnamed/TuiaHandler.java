/*
 * Handles a JSON command string of type tuia by launching the slot named in param with its page,
 * module and activity IDs. Any parsed tuia command returns true, even when param or slotId is
 * missing and nothing launches. Only a different type or unparsable input returns false.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.utils.common.JumpUtils;

import org.json.JSONObject;

public class TuiaHandler extends ChainHandler {

    @Override
    public boolean handle(Context context, String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            String type = jsonObject.optString("type");
            if (TextUtils.isEmpty(type) || !type.equals("tuia")){
                return false;
            }
            JSONObject paramJson = jsonObject.optJSONObject("param");
            if (paramJson != null){
                String slotId = paramJson.optString("slotId");
                String pageId = paramJson.optString("pageId");
                String moduleId = paramJson.optString("moduleId");
                String activityId = paramJson.optString("activityId");

                if (!TextUtils.isEmpty(slotId)){
                    JddCoinParams params = new JddCoinParams(pageId,moduleId,activityId);
                    JumpUtils.launchTuia(context,slotId,0,params);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
