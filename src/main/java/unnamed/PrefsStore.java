/*
 * Wraps one private SharedPreferences file by name. Reads give 0 for missing numbers and null for
 * missing strings. Writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
