/*
 * Loads and shows a full-screen video ad through the loader that getAdLoader returns for this
 * position. A successful load stores the returned object as the video loader, attaches a listener
 * that forwards playback events to the ad listener, and then reports the load. A failure records
 * the failure stat and moves on to the next source through loadNext. doShow relies on an earlier
 * successful load, because it uses the stored loader.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class FullScreenVideoAdWorker extends AdLoader {

    /**
     * Set only by a successful load, and null until then.
     */
    ZhikeRewardVideoLoader zhikeLoader;


    public FullScreenVideoAdWorker(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String logTag) {
        super(activity, adSource, positionConfigItem, adListener, adWorkerParams,logTag);
    }

    /**
     * 广告具体的展示逻辑
     */
    @Override
    protected void doShow() {
        zhikeLoader.show(activity);
    }


    @Override
    protected void loadAfterInit() {
        getAdLoader().load(portionId, new AdLoadCallback() {
            @Override
            public void onLoaded(Object ad, AdPlanDto adPlanDto) {
                zhikeLoader = (ZhikeRewardVideoLoader) ad;
                zhikeLoader.setCallback(new FullScreenVideoListener(FullScreenVideoAdWorker.this));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 全屏视频错误:" + msg);
                loadFailStat(msg);
                loadNext();
            }
        });
    }
}
