package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * 已加载的互动广告
 */
public interface HudongAdData {
}
