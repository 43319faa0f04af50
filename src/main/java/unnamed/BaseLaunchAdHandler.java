/*
 * Shared base for launch-ad handlers, holding the application context, the private "scenesdkother"
 * preferences and the background flag that subclasses update.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseLaunchAdHandler implements LaunchAdHandler {

    protected SharedPreferences mPreferences;
    protected boolean mInBackground = false;
    protected Context mAppContext;

    public BaseLaunchAdHandler(Context context) {
        mAppContext = context.getApplicationContext();
        mPreferences = context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
    }

}
