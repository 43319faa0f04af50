/*
 * Collects the settings that SceneAdSdk.init stores and passes to SourceManager.buildInstance. It
 * is a plain mutable holder with no checks: each setter overwrites one field, an unset string
 * reads as null and the icon reads as 0. Plugin ad sources keep their keys in one map by source
 * name rather than in fields, so adding a plugin source needs no new member. Nothing is
 * synchronized, and each getter returns whatever was last set.
 */
package com.obraren.sceneadsdk.adcore.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK init parameters: the ad networks' app ids and keys, the keys of plugin ad sources, the main
 * activity, the keep-alive notification icon and the activity channel.
 */
public class SceneAdParams {

    /**
     * Each network's credential is a plain string that stays null until its setter is called;
     * nothing here checks its format.
     */
    private String tuiaAppKey;
    private String gdtAppId;
    private String csjAppId;
    /**
     * Mobvista, Sigmob, Vloveplayer and Mercury each take two values; nothing here links a pair or
     * checks that both halves are set.
     */
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    /**
     * Any class is accepted because the type is Class<?>; nothing checks that it is an activity.
     */
    private Class<?> mainActivityClass;
    /**
     * A primitive int, so an icon that is never set reads as 0.
     */
    private int keepLiveNoticeSmallIcon;
    private String activityChannel;
    /**
     * Final and created with the object, so the two key methods never meet a null map. Because it
     * is a HashMap, a null source name is also a valid key.
     */
    private final Map<String, List<String>> keysByAdSource = new HashMap<>();

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public void setTuiaAppKey(String tuiaAppKey) {
        this.tuiaAppKey = tuiaAppKey;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public void setMobvistaAppId(String mobvistaAppId) {
        this.mobvistaAppId = mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public void setMobvistaAppKey(String mobvistaAppKey) {
        this.mobvistaAppKey = mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public void setTongWanAppKey(String tongWanAppKey) {
        this.tongWanAppKey = tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public void setAdTalkAppKey(String adTalkAppKey) {
        this.adTalkAppKey = adTalkAppKey;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public void setKuaiShouAppId(String kuaiShouAppId) {
        this.kuaiShouAppId = kuaiShouAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public void setSigmobAppId(String sigmobAppId) {
        this.sigmobAppId = sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public void setSigmobAppKey(String sigmobAppKey) {
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public void setPlbAppKey(String plbAppKey) {
        this.plbAppKey = plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public void setVloveplayerAppId(String vloveplayerAppId) {
        this.vloveplayerAppId = vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public void setVloveplayerApiKey(String vloveplayerApiKey) {
        this.vloveplayerApiKey = vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public void setHongYiAppId(String hongYiAppId) {
        this.hongYiAppId = hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public void setMercuryMediaId(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public void setMercuryMediaKey(String mercuryMediaKey) {
        this.mercuryMediaKey = mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public void setOneWayAppId(String oneWayAppId) {
        this.oneWayAppId = oneWayAppId;
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    public void setKeepLiveNoticeSmallIcon(int keepLiveNoticeSmallIcon) {
        this.keepLiveNoticeSmallIcon = keepLiveNoticeSmallIcon;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * Keys of a plugin ad source, or null when none are set.
     */
    public List<String> getKeysByAdSource(String adSource) {
        // Returns the stored list itself, not a copy, so a caller's later changes to it show up in
        // the next read.
        return keysByAdSource.get(adSource);
    }

    public void setKeysByAdSource(String adSource, List<String> keys) {
        // A second call for the same source replaces the earlier list, and the list is kept as
        // passed. Passing null stores null, which then reads the same as a source that was never
        // set.
        keysByAdSource.put(adSource, keys);
    }
}
