/*
 * Ad loader for the direct-sale native ad. loadAfterInit requests native ad data for this position
 * and passes the data and plan to onNativeAdLoaded. On failure it calls loadNext and records the
 * failure. doShow hands off to renderNativeInteraction.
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

/**
 * Loads and shows a direct-sale native ad.
 */
public class ZhikeNativeAdWorker extends AdLoader {
    public ZhikeNativeAdWorker(Activity activity, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionItem,
                               IAdListener adListener,
                               AdWorkerParams adWorkerParams, String logTag) {
        super(activity, adSource, positionItem, adListener, adWorkerParams, logTag);
    }

    @Override
    protected void loadAfterInit() {
        LogUtils.logi(AD_LOG_TAG, "直客广告 原生 开始加载");
        // Nothing is stored and no listener is called here; the data and plan go only to
        // onNativeAdLoaded.
        getAdLoader().loadNativeAd(portionId, new AdLoadCallback<NativeAdData>() {
            @Override
            public void onLoaded(NativeAdData data, AdPlanDto planDto) {
                LogUtils.logi(AD_LOG_TAG, "直客广告 插屏 加载成功");
                onNativeAdLoaded(data, planDto);
            }

            @Override
            public void onFailed(String error) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 插屏 加载失败： " + error);
                // The failure order matches the reward worker: loadNext first, then the failure
                // statistic with the error text.
                loadNext();
                loadFailStat(error);
            }
        });
    }

    @Override
    protected void doShow() {
        renderNativeInteraction();

    }
}
