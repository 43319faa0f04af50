/*
 * Holds one flag saying whether a configuration shows an ad; the setter is named after the field.
 */
package com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data;

/**
 * 该配置是否展示广告
 */
public class ZjtxSignInShowAdBean {

    private boolean isShowAd;

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }
}
