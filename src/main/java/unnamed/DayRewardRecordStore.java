/*
 * Keeps per-module timestamps of when the day-reward dialog auto-showed and when the exit tip
 * showed. Each map is stored as a JSON string in one SharedPreferences file. Each map is parsed
 * lazily on first use and then cached, so later writes update the cached object and persist the
 * whole map again. Callers compare the timestamps with DateUtils.isToday to allow one showing per
 * day.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

import org.json.JSONObject;

public class DayRewardRecordStore {

    /**
     * 自动显示时间列表
     */
    private static final String AUTO_SHOW_RECORDS = "last_auto_show_day_reward_dialog_time";
    /**
     * 离开提示弹出列表
     */
    private static final String EXIT_TIP_RECORDS = "last_show_exit_tip_time";

    /**
     * 单例
     */
    private static volatile DayRewardRecordStore sInstance = null;

    /**
     * Double-checked lazy singleton; the context of the first call opens the preferences, and
     * contexts passed later are ignored.
     */
    static public DayRewardRecordStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DayRewardRecordStore.class) {
                if (sInstance == null) {
                    sInstance = new DayRewardRecordStore(context);
                }
            }
        }
        return sInstance;
    }

    private final SharedPreferences sharedPrefs;


    /**
     * Both maps stay null until the matching load method fills them, once per process.
     */
    private JSONObject autoShowRecords = null;
    private JSONObject exitTipRecords = null;

    private DayRewardRecordStore(Context context) {
        context.getApplicationContext();
        sharedPrefs = context.getSharedPreferences("scenesdkother", Context.MODE_PRIVATE);
    }

    /**
     * 加载自动显示时间
     */
    private void loadAutoShowRecords() {
        if (autoShowRecords == null) {
            // A missing key yields an empty JSON object; stored text that fails to parse also
            // falls back to an empty map, so reads return 0.
            String jsonStr = sharedPrefs.getString(AUTO_SHOW_RECORDS, "{}");
            try {
                autoShowRecords = new JSONObject(jsonStr);
            } catch (Exception e) {
                autoShowRecords = new JSONObject();
            }
        }
    }

    /**
     * 加载自动离开提示显示时间
     */
    private void loadExitTipRecords() {
        if (exitTipRecords == null) {
            String jsonStr = sharedPrefs.getString(EXIT_TIP_RECORDS, "{}");
            try {
                exitTipRecords = new JSONObject(jsonStr);
            } catch (Exception e) {
                exitTipRecords = new JSONObject();
            }
        }
    }

    /**
     * 标记自动显示
     */
    public void markAutoShown(String moduleName) {
        loadAutoShowRecords();
        try {
            autoShowRecords.put(moduleName, System.currentTimeMillis());
            // apply persists asynchronously, while the cached map already holds the new time for
            // immediate reads.
            sharedPrefs.edit().putString(AUTO_SHOW_RECORDS, autoShowRecords.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可以显示
     */
    public boolean canAutoShowDayReward(AdModuleExcitationBean bean) {
        if (bean != null) {
            String moduleName = bean.getModuleName();
            //没有可用的次数
            if (bean.getUsableAwardCount() <= 0) {
                if (!TextUtils.isEmpty(moduleName)) {
                    long lastShowTime = getLastAutoShowTime(moduleName);
                    return !DateUtils.isToday(lastShowTime);
                }
            }
        }
        return false;
    }

    /**
     * 获得上次自动显示时间
     */
    public long getLastAutoShowTime(String moduleName) {
        loadAutoShowRecords();
        // An unknown module yields 0, which DateUtils.isToday treats as not today.
        return autoShowRecords.optLong(moduleName, 0);
    }

    /**
     * 离开提示标记
     */
    public void markExitTipShown(String moduleName) {
        loadExitTipRecords();
        try {
            exitTipRecords.put(moduleName, System.currentTimeMillis());
            sharedPrefs.edit().putString(EXIT_TIP_RECORDS, exitTipRecords.toString()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得离开提示最后显示时间
     */
    public long getLastExitTipTime(String moduleName) {
        loadExitTipRecords();
        return exitTipRecords.optLong(moduleName, 0);
    }
}
