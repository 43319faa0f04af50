/*
 * Plain holder of an app to be reminded of and the ad it came from. InstallReminderManager
 * serializes all five fields to JSON through these getters.
 */
package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * 要提醒安装的应用，和它所来自的广告
 */
public class InstallAppData {

    /**
     * Used as the storage key by InstallReminderManager.scan, so two records with the same package
     * name share one entry and the later one wins.
     */
    private String packageName;
    private String adType;
    private String adSource;
    private String adResourceId;
    private String adPlacement;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdResourceId() {
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }
}
