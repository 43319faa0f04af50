/*
 * Keeps one JSON string under a fixed key in the preference store named scenesdkother, read and
 * overwritten through a lazily created singleton; each save is logged.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class DynamicIdStore {
    private static DynamicIdStore instance;
    private PrefsStore storage;

    private DynamicIdStore(Context context) {
        storage = new PrefsStore(context, "scenesdkother");
    }

    public static DynamicIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DynamicIdStore(context);
        }

        return instance;
    }

    public String getDynamicIdJson() {
        // Before anything has been saved, this returns whatever PrefsStore gives for an absent
        // key.
        return storage.getString("key_dynamic_id_json");
    }

    public void saveDynamicIdJson(final String json) {
        LogUtils.logi(null, "update dynamic appid " + json);
        storage.putString("key_dynamic_id_json", json);
    }
}
