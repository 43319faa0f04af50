/*
 * Loads one Mintegral native ad and hands its data to the shared AdLoader flow. loadAfterInit
 * builds the handler from the portion ids with ad_num set to 1, registers an ad listener and a
 * tracking listener, then loads. On success the first Campaign is wrapped in MintegralNativeAdData
 * together with the handler and the IAdListener, and stored in nativeAdData before the listener
 * hears onAdLoaded. doShow then renders it with renderNativeView, and the tracking callbacks only
 * log.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

public class MintegralNativeLoader extends AdLoader {
    private MtgNativeHandler nativeHandler;

    public MintegralNativeLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        renderNativeView();
    }

    @Override
    protected void loadAfterInit() {
        Map<String, Object> properties = MtgNativeHandler.getNativeProperties(portionId, portionId2);
        // Requests a single ad, matching the code below that uses only the first campaign of the
        // result.
        properties.put("ad_num", 1);
        nativeHandler = new MtgNativeHandler(properties, application);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                LogUtils.logi(AD_LOG_TAG, "Mob onAdLoaded");
                // A null or empty result counts as a miss: the next source is tried, but unlike
                // onAdLoadError no failure stat is recorded.
                if (list != null && list.size() > 0) {
                    Campaign campaignEx = list.get(0);
                    // Set before onAdLoaded so that a listener reacting to the load already finds
                    // the data in place.
                    nativeAdData = new MintegralNativeAdData(campaignEx, nativeHandler, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }

            @Override
            public void onAdLoadError(String s) {
                LogUtils.logi(AD_LOG_TAG, "Mob onAdLoadError : " + s);
                // Here the failure is recorded before moving on, the reverse of the order used by
                // the other Mintegral loaders.
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdClick(Campaign campaignEx) {
                LogUtils.logi(AD_LOG_TAG, "Mob onAdClick : ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                LogUtils.logi(AD_LOG_TAG, "Mob onAdFramesLoaded : ");
            }

            @Override
            public void onLoggingImpression(int i) {
                LogUtils.logi(AD_LOG_TAG, "Mob onLoggingImpression : ");
            }
        });
        // Download and redirection events are only logged, and none of them reaches the
        // IAdListener.
        nativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
            @Override
            public void onDismissLoading(Campaign campaignEx) {

            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtils.logi(AD_LOG_TAG, "Mob progress : " + i);
            }

            @Override
            public void onDownloadStart(Campaign campaignEx) {
                LogUtils.logi(AD_LOG_TAG, "Mob start : ");
            }

            @Override
            public void onDownloadFinish(Campaign campaignEx) {
                LogUtils.logi(AD_LOG_TAG, "Mob finish : ");
            }

            @Override
            public void onShowLoading(Campaign campaignEx) {

            }

            @Override
            public void onStartRedirection(Campaign campaignEx, String url) {
                LogUtils.logi(AD_LOG_TAG, "Mob onStartRedirection : ");
            }

            @Override
            public void onFinishRedirection(Campaign campaignEx, String url) {
                LogUtils.logi(AD_LOG_TAG, "Mob onFinishRedirection : ");
            }

            @Override
            public void onRedirectionFailed(Campaign campaignEx, String url) {
                LogUtils.logi(AD_LOG_TAG, "Mob onRedirectionFailed : ");
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }
        });
        nativeHandler.load();
    }
}
