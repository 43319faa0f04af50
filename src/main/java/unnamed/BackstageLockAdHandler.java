/*
 * Decides when to open the lock-screen ad activity, and only while the handler is not marked as in
 * the background. onConfigUpdated stores the interval, the protection time after screen-off, the
 * daily cap and the enable flags, and persists the interval so init can restore it. init, a config
 * update and a return to the foreground each run the check. The check reads a per-day counter
 * stored as date#count. It launches only when the feature is enabled, the count is under the cap
 * and the cache is enabled, and the screen-off protection time and the launch interval have both
 * passed. Otherwise it reschedules itself for when both waits will be over.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.lockscreen.LockScreenActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BackstageLockAdHandler extends BaseLaunchAdHandler {
    /**
     * Formats today's date as the prefix of the stored daily counter.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private boolean lockScreenEnabled;
    private boolean isAdEject;

    /**
     * Time of the last launch in ms, restored in init; 0 when never stored.
     */
    private long mLastLaunchTime = -1;
    private int openLockScreenNumber;
    /**
     * Minimum gap between launches in ms; zero or less stops the periodic check.
     */
    private long mLaunchInterval;
    /**
     * Ms that must pass after the screen went off before a launch.
     */
    private long openLockScreenProtect;

    public BackstageLockAdHandler(Context context) {
        super(context);
    }

    @Override
    public void init(Context context, boolean isBackground) {
        mInBackground = isBackground;
        mLastLaunchTime = mPreferences.getLong("last_launch_backstage_ad_time", 0);
        // Restores the saved interval. Until a config arrives the enable flags stay false, so this
        // first check launches nothing.
        mLaunchInterval = mPreferences.getLong("KEY_LAUNCH_BACKSTAGE_AD_INTERVAL2", 0);
        mCheckRunnable.run();
    }

    @Override
    public void onConfigUpdated(ConfigBean config) {
        // Config values are in seconds; for example, 300 becomes 300000 ms.
        mLaunchInterval = config.getLockScreenInterval() * 1000;
        openLockScreenProtect = config.getLockScreenProtect() * 1000;
        openLockScreenNumber = config.getLockScreenNumber();
        isAdEject = config.isAdEject();
        lockScreenEnabled = config.isOpenLockScreen();

        SharedPreferences preferences = mPreferences;
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("KEY_LAUNCH_BACKSTAGE_AD_INTERVAL2", mLaunchInterval);
            editor.apply();
        }
        // A positive interval starts checking at once; otherwise any pending check is cancelled.
        if (mLaunchInterval > 0) {
            mCheckRunnable.run();
        } else {
            ThreadUtils.cancel(mCheckRunnable);
        }
    }

    @Override
    public void onBackgroundChanged(boolean background) {
        mInBackground = background;
        // Checks stop when the app goes to the background or the interval is off, and resume at
        // once on return to the foreground.
        if (background || mLaunchInterval <= 0) {
            ThreadUtils.cancel(mCheckRunnable);
        } else {
            LogUtils.logi("leee", "切换至后台   mLaunchInterval2 > 0");
            mCheckRunnable.run();
        }
    }

    private Runnable mCheckRunnable = () -> checkLaunchAdPage();

    /**
     * 检查是否显示锁屏广告
     */
    private void checkLaunchAdPage() {
        LogUtils.logi("leee", "mCheckLaunchAdRunnable2()");
        if (mInBackground) {
            return;
        }
        int showTimesPerDay = 0;
        String today = dateFormat.format(new Date());
        String todayPrefix = today + "#";
        String timesInfo = mPreferences.getString("key_auto_pop_ad_times", null);
        // If today formats as D, the value "D#2" gives a count of 2. Any other prefix, or a count
        // that is not a number, leaves it at 0.
        if (!TextUtils.isEmpty(timesInfo) && timesInfo.startsWith(today)) {
            String count = timesInfo.replace(todayPrefix, "");
            try {
                showTimesPerDay = Integer.valueOf(count);
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        // Before any config the cap is 0, so showTimesPerDay >= 0 always holds and nothing
        // launches.
        if (!lockScreenEnabled || !isAdEject || showTimesPerDay >= openLockScreenNumber) {
            return;
        }
        // If caching is disabled the check ends here and no later check is scheduled.
        boolean showLockScreen = AppCacheManager.getInstance(mAppContext).isCacheEnabled();
        LogUtils.logi("leee", "checkLaunchAdPage2() showLockScreen : " + showLockScreen);
        if (showLockScreen) {
            long currentTime = System.currentTimeMillis();
            long screenOffTime = DeviceUtils.getScreenOffTime(mAppContext);
            // Example: interval 60000, protect 10000, screen off 4000 ms ago, last launch 70000 ms
            // ago. The interval test passes but the protect test fails, so the check waits.
            if ((currentTime - screenOffTime > openLockScreenProtect) && (currentTime - mLastLaunchTime > mLaunchInterval)) {
                Log.e("tag", "BackLockAdHandle  true");
                Intent intent = new Intent(mAppContext, LockScreenActivity.class);
                intent.putExtra("key_ad_style", 3);
                intent.putExtra("key_is_auto_open", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DeviceUtils.startActivitySafely(mAppContext, intent);
                LogUtils.logi("leee", "checkLaunchAdPage2()");
                mLastLaunchTime = System.currentTimeMillis();
                mPreferences.edit().putLong("last_launch_backstage_ad_time", mLastLaunchTime).apply();
                int newTimes = 0;
                // Stores today's count plus one under today's date, so the cap test above sees the
                // new total.
                if (DateUtils.isToday(System.currentTimeMillis())) {
                    newTimes = showTimesPerDay + 1;
                }
                timesInfo = String.format(Locale.CHINESE, "%s#%d", dateFormat.format(new Date()), newTimes);
                mPreferences.edit().putString("key_auto_pop_ad_times", timesInfo).apply();
            } else {
                // Any queued check is cancelled first so only one delayed check is pending. The
                // delay is the larger remaining wait: in the example, max(60000 - 70000, 10000 -
                // 4000) = 6000 ms. A delay of 0, possible when a wait is met exactly, schedules
                // nothing.
                ThreadUtils.cancel(mCheckRunnable);
                long delay = Math.max(mLaunchInterval - (System.currentTimeMillis() - mLastLaunchTime),
                        openLockScreenProtect - (currentTime - screenOffTime));
                if (delay > 0) {
                    ThreadUtils.postDelayed(mCheckRunnable, delay);
                }
            }
        }
    }

}
