/*
 * Maps a configured item's ad type to the SDK's own direct-ad worker for that type, under the
 * source name "commonad". AdWorker calls createLoader once for each configured item.
 */
package com.obraren.sceneadsdk.adcore.ad.source;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import unnamed.FullScreenVideoAdWorker;
import unnamed.RewardInfoAdWorker;
import unnamed.ZhikeNativeAdWorker;

/**
 * The SDK's own direct ads ("commonad"), always there: one worker per ad type.
 */
public class CommonAdSource extends AdSource {

    public CommonAdSource() {
        super("commonad");
    }

    @Override
    public AdLoader createLoader(Activity activity, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params) {
        // The position id is passed as the log tag argument of each worker.
        String tag = item.getAdPositionId();
        switch (item.getAdType()) {
            case 5: // 全屏视频
                return new FullScreenVideoAdWorker(activity, this, item, listener, params, tag);
            case 6: // 原生插屏
                return new ZhikeNativeAdWorker(activity, this, item, listener, params, tag);
            case 7: // 激励信息
                return new RewardInfoAdWorker(activity, this, item, listener, params, tag);
            // Any other type has no worker here. AdWorker then logs a warning, skips the item and
            // links the next source instead.
            default:
                return null;
        }
    }
}
