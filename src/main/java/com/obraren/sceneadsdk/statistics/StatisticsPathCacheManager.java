/*
 * Lazily created singleton that holds three sets of known statistics path values: pages, modules
 * and activities. Callers fill the sets through the add methods. logInvalidState checks a page,
 * module and activity against those sets in that order, and logs one warning for the first value
 * that is empty or not registered. The two built-in module ids are present from construction.
 */
package com.obraren.sceneadsdk.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.AppContextHolder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

/**
 * 统计层路径缓存管理
 */
class StatisticsPathCacheManager {

    private static StatisticsPathCacheManager instance;

    /**
     * All three are HashSets, so adding a value twice has no further effect, and lookups are exact
     * string matches.
     */
    private Set<String> modules = new HashSet<>();

    private Set<String> pages = new HashSet<>();

    private Set<String> activities = new HashSet<>();

    private StatisticsPathCacheManager() {
        //内置
        modules.add("00000");
        modules.add("000000");
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface InValidState {
        int pageInvalid = 0;
        int moduleInvalid = 1;
        int activityInvalid = 2;
    }

    static StatisticsPathCacheManager getInstance() {
        if (instance == null) {
            instance = new StatisticsPathCacheManager();
        }

        return instance;
    }

    void addPage(String page) {
        pages.add(page);
    }

    void addModule(String module) {
        modules.add(module);
    }

    void addActivity(String activity) {
        activities.add(activity);
    }

    /**
     * Only the first failing check is logged. For example, an unknown page together with an
     * unknown module logs just the page message. When all three values are registered, nothing is
     * logged.
     */
    void logInvalidState(@NonNull String page, String module, String activity) {
        String value;
        // An empty or null page gets its own message with no argument, so the page check in the
        // else branch only ever sees a non-empty page.
        if (TextUtils.isEmpty(page)) {
            value = AppContextHolder.getContext().getResources().getString(R.string.activity_show_invalid_page_null);
        }

        else {
            Context context = AppContextHolder.getContext();
            if (TextUtils.isEmpty(page) || !pages.contains(page)) {
                value = context.getResources().getString(R.string.activity_show_invalid_page, page);
            } else if (TextUtils.isEmpty(module) || !modules.contains(module)) {
                value = context.getResources().getString(R.string.activity_show_invalid_module, module);
            } else if (TextUtils.isEmpty(activity) || !activities.contains(activity)) {
                value = context.getResources().getString(R.string.activity_show_invalid_activity, activity);
            } else {
                return;
            }
        }

        LogUtils.logw(null, value);
    }

}
