package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.base.AppContextHolder;

/**
 * Settings kept in the "scenesdkother" preferences. The no-arg form, used when unparcelling, takes
 * them from the application context.
 */
public class PrefsBase {

    protected SharedPreferences prefs;

    protected SharedPreferences.Editor editor;

    public PrefsBase() {
        this(AppContextHolder.getContext());
    }

    public PrefsBase(Context context) {
        prefs = context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
