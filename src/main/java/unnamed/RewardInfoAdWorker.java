/*
 * Ad loader for the direct-sale reward info ad. loadAfterInit requests the ad for this position.
 * On success it keeps the returned AdInitializer, wires that ad's events to the listener through
 * RewardCallbackAdapter and marks the load as succeeded. doShow later initializes the stored ad,
 * so showing does nothing until a load has succeeded.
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
 * 直客广告 激励信息类型
 */
public class RewardInfoAdWorker extends AdLoader {

  private AdInitializer rewardAd;

  public RewardInfoAdWorker(Activity activity, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionItem,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams, String logTag) {
    super(activity, adSource, positionItem, adListener, adWorkerParams, logTag);
  }

  @Override
  protected void loadAfterInit() {
    LogUtils.logd(AD_LOG_TAG, "直客广告 激励信息类型开始加载");
    getAdLoader().loadRewardInfoAd(portionId, new AdLoadCallback<AdInitializer>() {
      @Override
      public void onLoaded(AdInitializer result, AdPlanDto planDto) {
        LogUtils.logd(AD_LOG_TAG, "直客广告 激励信息类型 加载成功");
        onAdPlanLoaded(planDto);

        // The ad is stored and wired before the listener hears onAdLoaded, so a show started from
        // that callback finds it ready.
        rewardAd = result;
        rewardAd.setCallback(new RewardCallbackAdapter(RewardInfoAdWorker.this));
        loadSucceed = true;
        if (adListener != null) {
          adListener.onAdLoaded();
        }
      }

      @Override
      public void onFailed(String s) {
        LogUtils.loge(AD_LOG_TAG, "直客广告 激励信息类型 加载失败： " + s);
        // On failure, loadNext runs before the failure statistic is sent with the error text.
        loadNext();
        loadFailStat(s);
      }
    });
  }

  @Override
  protected void doShow() {
    if (rewardAd != null){
      rewardAd.init(application);
    }
  }
}
