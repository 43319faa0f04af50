/*
 * Drives one ad position from request to display. load() resets state and fetches the position's
 * configuration. loadSources then turns each configured item into a loader from its network's
 * source, chains the loaders with setNextLoader and starts the first, so a failing loader can hand
 * over to the next. Each loader reports through its own LoaderListener, which records the loader
 * that loaded, counts and reports shows and clicks, and forwards every event to the worker's
 * listener.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import unnamed.AdSourceInfo;

/**
 * Loads and shows one ad of a position: load() asks the backend for the position's sources and
 * tries them in order until one loads; show() shows that one.
 */
public class AdWorker {

    private final Activity activity;
    private final AdSourceInfo adSourceInfo;
    private final AdWorkerParams params;
    /**
     * Not final, so setAdListener can replace it. LoaderListeners read this field when each event
     * arrives, so a replacement also receives events from loads already running.
     */
    private IAdListener adListener;

    /**
     * The loader whose ad has loaded.
     */
    private AdLoader succeedLoader;

    /**
     * show() was called: a source that loads after a show failure is shown at once.
     */
    private boolean showRequested;

    public AdWorker(Activity activity, AdSourceInfo adSourceInfo, AdWorkerParams params, IAdListener adListener) {
        this.activity = activity;
        this.adSourceInfo = adSourceInfo;
        this.params = params;
        this.adListener = adListener;
    }

    /**
     * For a listener that is built with its worker.
     */
    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public int getId() {
        return adSourceInfo.getAdPlacement();
    }

    public void load() {
        // Cleared so a reload never shows a loader from an earlier round, and so a fresh load is
        // announced instead of being shown at once.
        succeedLoader = null;
        showRequested = false;
        // The position id is appended to the path. The reply must parse into a PositionConfigBean.
        String url = NetUrls.getServerHost() + "scenead_config_service/api/ad/position/" + adSourceInfo.getAdPositionId();
        // The request is asynchronous, so load returns before any source starts. A network failure
        // goes straight to onAdFailed without trying any source.
        NetRequest.newBuilder(activity)
                .url(url)
                .success(response -> loadSources(JSON.parseObject(response.toString(), PositionConfigBean.class)))
                .fail(error -> adListener.onAdFailed(error.getMessage()))
                .method(Request.Method.GET)
                .build()
                .request();
    }

    public void show() {
        // Calling show before onAdLoaded reports onAdShowFailed and leaves showRequested false.
        if (succeedLoader == null) {
            adListener.onAdShowFailed();
            return;
        }
        // Set before showing, so that if this loader's show fails and the chain moves on,
        // LoaderListener.onAdLoaded shows the next ad at once.
        showRequested = true;
        succeedLoader.show();
    }

    /**
     * Links a loader for each configured source that has one, and loads the first.
     */
    private void loadSources(PositionConfigBean config) {
        AdLoader first = null;
        AdLoader last = null;
        for (PositionConfigBean.PositionConfigItem item : config.getAdConfig()) {
            // A null source is skipped the same way as a source with no loader for the item's
            // type.
            AdSource source = SourceManager.getInstance().getAdSource(item.getAdPlatform());
            // The listener is made first because the loader takes it in its constructor. Its
            // loader field is filled in once the loader exists.
            LoaderListener listener = new LoaderListener(item);
            AdLoader loader = source == null ? null : source.createLoader(activity, item, listener, params);
            if (loader == null) {
                LogUtils.logw(null, "广告位" + adSourceInfo.getAdPositionId() + " 没有可用的广告源: " + item.getAdPlatform() + " " + item.getAdType());
                continue;
            }
            listener.loader = loader;
            // Example: items A, B and C, where B has no loader, give the chain A then C. A loads
            // first, and C loads only when A moves on through loadNext or showNext.
            if (last == null) {
                first = loader;
            } else {
                last.setNextLoader(loader);
            }
            last = loader;
        }
        if (first == null) {
            // Reached when the list is empty or no item produced a loader.
            adListener.onAdFailed("广告位" + adSourceInfo.getAdPositionId() + " 没有可用的广告源");
        } else {
            first.load();
        }
    }

    /**
     * Hands one loader's events on to the worker's listener, counting and reporting its shows and
     * clicks.
     */
    private class LoaderListener implements IAdListener {

        private final PositionConfigBean.PositionConfigItem item;
        private AdLoader loader;

        LoaderListener(PositionConfigBean.PositionConfigItem item) {
            this.item = item;
        }

        @Override
        public void onAdLoaded() {
            // The latest loader to succeed replaces the earlier one, so after a show failure the
            // fallback loader is the one show() uses.
            succeedLoader = loader;
            // Once show was requested, the fallback ad is shown instead of announced, so the
            // caller gets onAdShowed without a second onAdLoaded.
            if (showRequested) {
                loader.show();
            } else {
                adListener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            // AdLoader.loadNext reaches this only when there is no next loader, so through that
            // path the caller sees the chain's last failure message.
            adListener.onAdFailed(msg);
        }

        @Override
        public void onAdShowed() {
            // The ad is added to the day's show count and reported before the event is passed on.
            ServiceLocator.getService(ISdkConfigService.class).addAdShowTimes(activity);
            AdStatistics.getInstance(activity).reportAdShow(adSourceInfo, item.getAdPlatform(), item.getAdId(), item.getAdType(), null);
            adListener.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            adListener.onAdShowFailed();
        }

        @Override
        public void onAdClicked() {
            // The click is added to the day's click count and reported before the event is passed
            // on.
            ServiceLocator.getService(ISdkConfigService.class).addAdClickTimes(activity);
            AdStatistics.getInstance(activity).reportAdClick(adSourceInfo, item.getAdPlatform(), item.getAdId(), item.getAdType(), null);
            adListener.onAdClicked();
        }

        @Override
        public void onAdClosed() {
            adListener.onAdClosed();
        }

        @Override
        public void onVideoFinish() {
            adListener.onVideoFinish();
        }

        @Override
        public void onRewardFinish() {
            adListener.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
            adListener.onSkippedVideo();
        }

        @Override
        public void onStimulateSuccess() {
            adListener.onStimulateSuccess();
        }

        @Override
        public void onAdHealthIntercept(int code) {
            adListener.onAdHealthIntercept(code);
        }
    }
}
