package com.obraren.sceneadsdk.adcore.core;

import android.view.ViewGroup;

/**
 * Optional display parameters of an AdWorker: the container that banner, splash and native ads
 * are put in.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }
}
