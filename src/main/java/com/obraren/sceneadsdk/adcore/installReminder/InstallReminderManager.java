/*
 * Records apps the user should be reminded to install. scan turns the app data into JSON with
 * fastjson and stores it under its package name. The preferences store is opened once, by a
 * singleton created lazily.
 */
package com.obraren.sceneadsdk.adcore.installReminder;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.AppContextHolder;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.PrefsStore;

/**
 * 安装提醒：记住要提醒安装的应用（"scenesdk_install_reminder"，包名 → 应用与广告信息JSON）
 */
public class InstallReminderManager {

    /**
     * volatile so that the double-checked creation in getInstance shows other threads a fully
     * built instance.
     */
    private static volatile InstallReminderManager instance;
    private final PrefsStore storage;

    private InstallReminderManager() {
        // Reads AppContextHolder, so the first getInstance call must come after SceneAdSdk.init
        // has set the context.
        storage = new PrefsStore(AppContextHolder.getContext(), "scenesdk_install_reminder");
    }

    public static InstallReminderManager getInstance() {
        if (instance == null) {
            synchronized (InstallReminderManager.class) {
                if (instance == null) {
                    instance = new InstallReminderManager();
                }
            }
        }
        return instance;
    }

    public void scan(InstallAppData appData) {
        LogUtils.logi(null, "安装提醒 " + appData.getPackageName());
        // Keyed by package name, so scanning the same package again overwrites the earlier record.
        storage.putString(appData.getPackageName(), JSON.toJSONString(appData));
    }
}
