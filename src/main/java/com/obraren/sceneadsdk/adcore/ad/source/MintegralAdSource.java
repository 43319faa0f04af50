/*
 * Maps a configured item's ad type, 1 to 6, to the Mintegral loader for that type, under the
 * source name "mobvista". AdComponentLoaderFactory creates this source only when the Mintegral
 * banner class is found, so these loaders are reached only with the SDK present. Each loader gets
 * the item's two ids through AdLoader as portionId and portionId2.
 */
package com.obraren.sceneadsdk.adcore.ad.source;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.MintegralBannerLoader;
import unnamed.MintegralInterstitialLoader;
import unnamed.MintegralInterstitialVideoLoader;
import unnamed.MintegralNativeInteractionLoader;
import unnamed.MintegralNativeLoader;
import unnamed.MintegralSplashLoader;

/**
 * The Mintegral network ("mobvista"): one loader per ad type.
 */
public class MintegralAdSource extends AdSource {

    public MintegralAdSource() {
        super("mobvista");
    }

    @Override
    public AdLoader createLoader(Activity activity, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params) {
        // The position id is passed as each loader's log tag argument.
        String tag = item.getAdPositionId();
        switch (item.getAdType()) {
            case 1: // 开屏
                return new MintegralSplashLoader(activity, this, item, listener, params, tag);
            case 2: // 横幅
                return new MintegralBannerLoader(activity, this, item, listener, params, tag);
            case 3: // 插屏
                return new MintegralInterstitialLoader(activity, this, item, listener, params, tag);
            case 4: // 信息流
                return new MintegralNativeLoader(activity, this, item, listener, params, tag);
            // CommonAdSource also handles types 5 and 6, so one position can list both networks
            // for the same type and fall back from one to the other.
            case 5: // 全屏视频
                return new MintegralInterstitialVideoLoader(activity, this, item, listener, params, tag);
            case 6: // 原生插屏
                return new MintegralNativeInteractionLoader(activity, this, item, listener, params, tag);
            // Type 7 has a worker only in CommonAdSource. Returning null here makes AdWorker skip
            // this item.
            default:
                return null;
        }
    }
}
