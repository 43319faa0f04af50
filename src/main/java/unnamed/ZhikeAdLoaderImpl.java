/*
 * Requests a position's ad plan with a GET to the config service, parses it as an AdPlanDto, and
 * hands the caller both the plan and an ad built from it. That ad is a ZhikeRewardVideoLoader, an
 * AdInitializer bound to the activity, or an inline NativeAdData. All three public loaders share
 * loadAdPlan and differ only in the function that builds the ad. Network failures reach onFailed
 * with the error's message. The stored activity is the request context and the launch host, and
 * the IAdListener receives the native ad's show and click reports.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;

import java.util.function.Function;

/**
 * 直客广告加载：向后台要广告位的广告计划，交回视频、激励信息或原生广告，或失败信息
 */
public class ZhikeAdLoaderImpl {

    private final Activity activity;
    private final IAdListener adListener;

    public ZhikeAdLoaderImpl(Activity activity, IAdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
    }

    public void load(String portionId, AdLoadCallback<ZhikeRewardVideoLoader> callback) {
        // The constructor reference fits Function<AdPlanDto, ZhikeRewardVideoLoader> because that
        // class takes the plan as its only argument.
        loadAdPlan(portionId, callback, ZhikeRewardVideoLoader::new);
    }

    public void loadRewardInfoAd(String portionId, AdLoadCallback<AdInitializer> callback) {
        loadAdPlan(portionId, callback, adPlan -> new AdInitializer(activity, adPlan));
    }

    /**
     * 原生广告的文字取自素材；点击它即点击广告，打开计划的启动信息
     */
    public void loadNativeAd(String portionId, AdLoadCallback<NativeAdData> callback) {
        // The texts are read from the plan's material on every getter call, not copied when the ad
        // is built.
        loadAdPlan(portionId, callback, adPlan -> new NativeAdData() {
            @Override
            public String getTitle() {
                return adPlan.getMaterialDto().getLabel();
            }

            @Override
            public String getDescription() {
                return adPlan.getMaterialDto().getDetail();
            }

            @Override
            public String getBtnText() {
                return adPlan.getMaterialDto().getButton();
            }

            @Override
            public void registerView(View view) {
                // Each tap reports the click first, then opens the plan's resource launch info
                // through LaunchUtils.
                view.setOnClickListener(v -> {
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    LaunchUtils.launch(activity, adPlan.getResourceDto().getLaunch());
                });
                // The ad counts as shown when its view is registered, not when the view becomes
                // visible.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
        });
    }

    private <T> void loadAdPlan(String portionId, AdLoadCallback<T> callback, Function<AdPlanDto, T> adOf) {
        NetRequest.newBuilder(activity)
                .url(NetUrls.getServerHost() + "scenead_config_service/api/ad/plan/" + portionId)
                .success(response -> {
                    AdPlanDto adPlan = JSON.parseObject(response.toString(), AdPlanDto.class);
                    // The built ad and the parsed plan are passed together, so the caller can read
                    // the plan's fields beside the ad.
                    callback.onLoaded(adOf.apply(adPlan), adPlan);
                })
                .fail(error -> callback.onFailed(error.getMessage()))
                .method(Request.Method.GET)
                .build()
                .request();
    }
}
