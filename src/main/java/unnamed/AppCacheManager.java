package unnamed;

import android.content.Context;

/**
 * The app's switch of the cached lock-screen page, kept in the "scenesdkother" preferences; on
 * until it is turned off there.
 */
public class AppCacheManager extends PrefsBase {

    private static volatile AppCacheManager sInstance;

    private AppCacheManager(Context context) {
        super(context.getApplicationContext());
    }

    public static AppCacheManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppCacheManager.class) {
                if (sInstance == null) {
                    sInstance = new AppCacheManager(context);
                }
            }
        }
        return sInstance;
    }

    public boolean isCacheEnabled() {
        return prefs.getBoolean("key_app_cache_enabled", true);
    }
}
