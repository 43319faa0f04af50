package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings kept in the "scenesdkother" preferences. The no-arg form, used when unparcelling, has
 * none.
 */
public class PrefsBase {

    protected SharedPreferences prefs;

    protected SharedPreferences.Editor editor;

    public PrefsBase() {
    }

    public PrefsBase(Context context) {
        prefs = context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
