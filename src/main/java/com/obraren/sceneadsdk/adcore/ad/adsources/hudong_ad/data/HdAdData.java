/*
 * Pairs one interactive ad sent by the backend with the callback that receives it. Both are fixed
 * at construction.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

import unnamed.HudongAdCallback;

/**
 * 已加载的互动广告：后台下发的广告和接收它的回调
 */
public class HdAdData implements HudongAdData {

    private final HdAdBean bean;
    private final HudongAdCallback callback;

    public HdAdData(HdAdBean bean, HudongAdCallback callback) {
        this.bean = bean;
        this.callback = callback;
    }
}
