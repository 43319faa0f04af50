/*
 * Counts started activities and tells the LaunchAdHandler when the app moves to the foreground
 * (the count leaves zero) or to the background (the count returns to zero). As a broadcast
 * receiver, it stamps the current time into the "scenesdkother" preferences on every broadcast it
 * receives. The count and the stamp happen only while it is registered both as activity lifecycle
 * callbacks and as a receiver.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tells the launch ad handler each change of the app between foreground and background (an
 * activity started or none left), and records each screen-off time that
 * DeviceUtils.getScreenOffTime reads.
 */
public class AppStateWatcher extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

    private final LaunchAdHandler handler;
    /**
     * Activities between onActivityStarted and onActivityStopped. It is not synchronized, because
     * lifecycle callbacks arrive on the main thread.
     */
    private int startedActivities;

    public AppStateWatcher(LaunchAdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // apply updates the preferences in memory at once and writes them to disk in the
        // background.
        context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).edit()
                .putLong("key_screen_off_time", System.currentTimeMillis()).apply();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the move from 0 to 1 reports
        // foreground. If A starts and then B starts, there is one call.
        if (startedActivities++ == 0) {
            handler.onBackgroundChanged(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count, so only the move from 1 to 0 reports
        // background. When one activity opens another, the new one starts before the old one
        // stops, so the count stays above zero.
        if (--startedActivities == 0) {
            handler.onBackgroundChanged(true);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
