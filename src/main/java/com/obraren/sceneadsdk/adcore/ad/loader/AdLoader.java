package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import unnamed.NativeAdData;
import unnamed.ThreadUtils;
import unnamed.ZhikeAdLoaderImpl;

/**
 * Loads and shows one configured source of an ad position. A subclass starts its network's load
 * in loadAfterInit and its show in doShow, and reports through adListener; on a failure it calls
 * loadNext (and loadFailStat), on a show failure showNext. The AdWorker links the loaders of a
 * position in configuration order.
 */
public abstract class AdLoader {

    public final String AD_LOG_TAG;

    public IAdListener adListener;

    protected Activity activity;
    protected Context application;
    protected AdSource adSource;
    protected PositionConfigBean.PositionConfigItem positionConfigItem;
    protected AdWorkerParams params;

    /**
     * The network's ids of this source (for Mintegral the placement id and the unit id).
     */
    protected String portionId;
    protected String portionId2;

    /**
     * Set by a native loader once its ad has loaded; rendered by renderNativeView or
     * renderNativeInteraction.
     */
    protected NativeAdData nativeAdData;

    /**
     * Set by a subclass once its ad has loaded.
     */
    protected boolean loadSucceed;

    /**
     * The direct ("zhike") ad plan this source loaded.
     */
    protected AdPlanDto adPlanDto;

    private AdLoader nextLoader;

    private String failMessage;

    protected AdLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        this.activity = activity;
        this.application = activity.getApplicationContext();
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.portionId = positionConfigItem.getAdId();
        this.portionId2 = positionConfigItem.getAdId2();
        AD_LOG_TAG = "xmscenesdk_AD_" + logTag;
    }

    /**
     * The loader that loadNext and showNext go on with.
     */
    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public void load() {
        AdStatistics.getInstance(application).reportSdkAd(Integer.parseInt(positionConfigItem.getAdPositionId()), adSource.getSourceType(), portionId, positionConfigItem.getAdType(), null);
        loadAfterInit();
    }

    public void show() {
        doShow();
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow();

    /**
     * Goes on with the next source, or tells adListener that all failed. It runs after the
     * caller's loadFailStat, so the failure message is known.
     */
    protected void loadNext() {
        ThreadUtils.postDelayed(() -> {
            if (nextLoader != null) {
                nextLoader.load();
            } else if (adListener != null) {
                adListener.onAdFailed(failMessage != null ? failMessage : "广告加载失败");
            }
        }, 0);
    }

    /**
     * After a show failure the next source is loaded (the AdWorker shows it once it has loaded).
     */
    protected void showNext() {
        if (nextLoader != null) {
            nextLoader.load();
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    protected void loadFailStat(String msg) {
        failMessage = msg;
        // 错误类型 1: 加载失败
        AdStatistics.getInstance(application).reportError(1, positionConfigItem.getAdPositionId(), adSource.getSourceType(), portionId, msg);
    }

    /**
     * The direct ("zhike") ads' loader.
     */
    protected ZhikeAdLoaderImpl getAdLoader() {
        return new ZhikeAdLoaderImpl(activity, adListener);
    }

    protected void onAdPlanLoaded(AdPlanDto adPlanDto) {
        this.adPlanDto = adPlanDto;
    }

    /**
     * A direct native ad has loaded: it is kept for rendering and the listener is told.
     */
    protected void onNativeAdLoaded(NativeAdData nativeAdData, AdPlanDto adPlanDto) {
        onAdPlanLoaded(adPlanDto);
        this.nativeAdData = nativeAdData;
        loadSucceed = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Shows the native ad in the banner container.
     */
    protected void renderNativeView() {
        if (params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(inflateNativeView());
        }
    }

    /**
     * Shows the native ad in a dialog over the activity; closing it closes the ad.
     */
    protected void renderNativeInteraction() {
        View view = inflateNativeView();
        Dialog dialog = new Dialog(activity, R.style.SceneSdkCustomDialog);
        View close = view.findViewById(R.id.native_ad_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    private View inflateNativeView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.scenesdk_native_ad, null);
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(nativeAdData.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_desc)).setText(nativeAdData.getDescription());
        ((TextView) view.findViewById(R.id.native_ad_btn)).setText(nativeAdData.getBtnText());
        nativeAdData.registerView(view);
        return view;
    }
}
