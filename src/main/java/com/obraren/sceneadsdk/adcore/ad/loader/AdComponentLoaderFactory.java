package com.obraren.sceneadsdk.adcore.ad.loader;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.source.MintegralAdSource;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Creates the source of a network whose SDK is on the class path.
 */
public class AdComponentLoaderFactory {

    /**
     * Null when the network is unknown or its SDK is missing.
     */
    public static AdSource tryCreateAdSource(String source) {
        if ("mobvista".equals(source) && hasClass("com.mintegral.msdk.out.MTGBannerView")) {
            return new MintegralAdSource();
        }
        return null;
    }

    private static boolean hasClass(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            LogUtils.logw(null, "没有找到 " + className);
            return false;
        }
    }
}
