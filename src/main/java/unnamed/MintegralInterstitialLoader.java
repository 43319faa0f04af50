/*
 * Loads and shows a Mintegral interstitial through MTGInterstitialHandler. loadAfterInit builds
 * the handler from the two portion ids, registers a listener that turns SDK events into
 * IAdListener calls, and starts a preload; doShow then asks the handler to show. Load failures and
 * show failures are handled alike, by moving to the next source and recording the failure reason.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;

public class MintegralInterstitialLoader extends AdLoader {

    private MTGInterstitialHandler interstitialHandler;

    public MintegralInterstitialLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        // Does nothing when loadAfterInit has not created the handler yet.
        if (interstitialHandler != null) {
            interstitialHandler.show();
        }
    }

    @Override
    protected void loadAfterInit() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // portionId goes in as the placement id and portionId2 as the unit id.
        map.put(MIntegralConstans.PLACEMENT_ID, portionId);
        map.put("unit_id", portionId2);
        interstitialHandler = new MTGInterstitialHandler(application, map);
        interstitialHandler.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialLoadSuccess() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onInterstitialLoadSuccess");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialLoadFail(String s) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onInterstitialLoadFail errorMsg:" + s);
                // Moves on to the next source before recording the failure reason.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onInterstitialShowSuccess() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista : onInterstitialShowSuccess");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialShowFail(String s) {
                // A failure to show takes the same path as a load failure, so the next source is
                // loaded and the reason is recorded as a load failure.
                LogUtils.logi(AD_LOG_TAG, "Mobvista onInterstitialShowFail errorMsg:" + s);
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onInterstitialClosed() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onInterstitialClosed");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdClick() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onInterstitialAdClick");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        interstitialHandler.preload();
    }
}
