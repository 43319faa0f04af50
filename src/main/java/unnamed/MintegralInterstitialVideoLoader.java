/*
 * Loads and shows a Mintegral interstitial video through MTGInterstitialVideoHandler, which
 * loadAfterInit builds from the Activity and the two portion ids and then loads. The listener maps
 * SDK events to IAdListener: only onVideoLoadSuccess reports the ad as loaded, closing reports
 * both reward finish and close, and a show failure moves to the next source's show step rather
 * than its load step. doShow shows the video only once the handler reports it is ready.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class MintegralInterstitialVideoLoader extends AdLoader {

    private MTGInterstitialVideoHandler interstitialVideoHandler;

    public MintegralInterstitialVideoLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        LogUtils.logi(AD_LOG_TAG, "Mobvista doShow");
        // Skipped when the video is not ready, so an early call shows nothing and reports nothing.
        if (interstitialVideoHandler != null && interstitialVideoHandler.isReady()) {
            interstitialVideoHandler.show();
        }
    }

    @Override
    protected void loadAfterInit() {
        // Unlike the banner and interstitial loaders, this handler is given the Activity rather
        // than the application context.
        interstitialVideoHandler = new MTGInterstitialVideoHandler(activity, portionId, portionId2);
        interstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onVideoLoadSuccess(String placementId, String unitId) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onVideoLoadSuccess: " + placementId);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadSuccess(String placementId, String unitId) {
                // Only logged; the listener hears about the load in onVideoLoadSuccess instead.
                LogUtils.logi(AD_LOG_TAG, "Mobvista onLoadSuccess: " + placementId);
            }

            @Override
            public void onVideoLoadFail(String errorMsg) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onVideoLoadFail: " + errorMsg);
                // Tries the next source first, then records the error message.
                loadNext();
                loadFailStat(errorMsg);
            }

            @Override
            public void onAdShow() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onAdShow");
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClose(boolean isCompleteView) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onAdClose");
                if (adListener != null) {
                    // Reward finish is reported before close on every close, whether
                    // isCompleteView is true or false.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onShowFail(String s) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onShowFail");
                // Moves to the next source's show step and, unlike the load failure path, records
                // no failure stat.
                showNext();
            }

            @Override
            public void onVideoAdClicked(String placementId, String unitId) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onVideoAdClicked");
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(String placementId, String unitId) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onVideoComplete");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus) {
            }

            @Override
            public void onEndcardShow(String placementId, String unitId) {
            }
        });
        interstitialVideoHandler.load();
    }
}
