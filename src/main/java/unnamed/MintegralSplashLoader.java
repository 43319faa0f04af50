/*
 * Loads and shows a Mintegral splash ad through MTGSplashHandler. loadAfterInit creates the
 * handler from the two portion ids, sets a load timeout, registers separate load and show
 * listeners that forward to IAdListener, and preloads. doShow shows the ad in the banner container
 * from AdWorkerParams once the handler is ready. Load failures and show failures alike move to the
 * next source and record the reason.
 */
package unnamed;

import android.app.Activity;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class MintegralSplashLoader extends AdLoader {

    private MTGSplashHandler splashHandler;

    public MintegralSplashLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        // Needs a container and a ready handler; otherwise the call does nothing and no failure is
        // reported.
        if(params != null && params.getBannerContainer() != null && splashHandler.isReady()){
            splashHandler.show(params.getBannerContainer());
        }
    }

    @Override
    protected void loadAfterInit() {
        splashHandler = new MTGSplashHandler(portionId, portionId2);
        splashHandler.setLoadTimeOut(3L);
        splashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
            @Override
            public void onLoadSuccessed(int i) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onLoadSuccessed");
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(String s, int i) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onLoadFailed");
                loadNext();
                loadFailStat(s);
            }
        });
        splashHandler.setSplashShowListener(new MTGSplashShowListener() {
            @Override
            public void onShowSuccessed() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onShowSuccessed");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onShowFailed(String s) {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onShowFailed");
                // A show failure is handled like a load failure, so the next source is loaded and
                // the reason recorded.
                loadNext();
                loadFailStat(s);
            }

            @Override
            public void onDismiss(int i) {
                // Dismissal is forwarded as a close without logging, whatever the int argument is.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                LogUtils.logi(AD_LOG_TAG, "Mobvista onAdClicked");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }
        });
        // Loading starts here; the ad appears only when doShow later calls show.
        splashHandler.preLoad();
    }
}
