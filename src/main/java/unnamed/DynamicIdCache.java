/*
 * Keeps an in-memory map from each key of the stored dynamic ID JSON to its decrypted appId,
 * appKey and appSecret. init must run before getInstance, which throws otherwise. init creates the
 * singleton on its first call and merges newly parsed entries into the existing map, and reset
 * clears the map first so that keys no longer stored are dropped. Callers read the live map
 * through getIdCache.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicIdCache {

    private static DynamicIdCache instance;

    private Map<String, List<String>> idCache = new HashMap<>();

    private DynamicIdCache() {
    }

    public static DynamicIdCache getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DynamicIdCache must init first");
        }
        return instance;
    }
    
    public static void init(Context context) {
        if (instance == null) {
            instance = new DynamicIdCache();
        }
        String value = DynamicIdStore.getInstance(context).getDynamicIdJson();
        Map<String, List<String>> idCache = instance.idCache;
        // Entries parsed before an outer JSON error are still merged, because putAll runs after
        // the catch.
        Map<String, List<String>> realCache = new HashMap<>();
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject allJson = new JSONObject(value);
                Iterator<String> keys = allJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String cipherText = allJson.optString(key);
                    // Every key gets a list. An empty value, or a decrypted value that is not
                    // JSON, leaves the list empty. A valid one gives exactly three items in the
                    // order appId, appKey, appSecret, with missing fields as "".
                    List<String> stringList = new ArrayList<>();
                    if (!TextUtils.isEmpty(cipherText)) {
                        String decryptText = RSAUtils.decryptByPrivate(cipherText,
                                "YOUR_RSA_PRIVATE_KEY");
                        if (!TextUtils.isEmpty(decryptText)) {
                            List<String> strings = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(decryptText);
                                String appId = jsonObject.optString("appId", "");
                                String appKey = jsonObject.optString("appKey", "");
                                String appSecret = jsonObject.optString("appSecret", "");
                                strings.add(appId);
                                strings.add(appKey);
                                strings.add(appSecret);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            stringList.addAll(strings);
                        }
                    }
                    realCache.put(key, stringList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        idCache.putAll(realCache);
    }

    /**
     * Clears the map before init because init only adds with putAll; without the clear, keys
     * removed from the stored JSON would stay in the cache.
     */
    static void reset(Context context) {
        if (instance != null) {
            instance.idCache.clear();
        }
        init(context);
    }

    /**
     * Returns the live map rather than a copy, so changes made by a later reset show through the
     * same reference.
     */
    public Map<String, List<String>> getIdCache() {
        return idCache;
    }
}
