package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * 后台下发的一个互动广告
 */
public class HdAdBean {
}
