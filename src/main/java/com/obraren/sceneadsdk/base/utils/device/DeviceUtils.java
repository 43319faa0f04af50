/*
 * Device helpers: reading the Android ID and the stored screen-off time, and starting activities
 * so that a missing handler or a denied start is logged instead of thrown. launchApp and
 * installApk both build an Intent, add FLAG_ACTIVITY_NEW_TASK and then go through
 * startActivitySafely.
 */
package com.obraren.sceneadsdk.base.utils.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

public class DeviceUtils {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Time of the last screen-off, as stored under key_screen_off_time in "scenesdkother"; 0 when
     * none was seen.
     */
    public static long getScreenOffTime(Context context) {
        return context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE).getLong("key_screen_off_time", 0);
    }

    /**
     * Only ActivityNotFoundException and SecurityException are caught and logged under the SDK's
     * default tag; any other exception still reaches the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            LogUtils.loge(null, e);
        }
    }

    /**
     * Opens an installed package.
     */
    public static void launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher entry; in that case nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // context may not be an Activity, and starting an activity from a non-Activity context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }
    }

    /**
     * Hands a downloaded APK to the system installer.
     */
    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file must still exist at this path when the installer opens it, since the Intent
        // only carries its URI.
        startActivitySafely(context, intent);
    }
}
