package com.obraren.sceneadsdk.adcore.core;

/**
 * The callbacks of one ad: its load, show, click, close and video events.
 */
public interface IAdListener {

    void onAdLoaded();

    /**
     * Every configured source failed; the message is the last failure's.
     */
    void onAdFailed(String msg);

    void onAdShowed();

    /**
     * No loaded ad could be shown.
     */
    void onAdShowFailed();

    void onAdClicked();

    void onAdClosed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();

    void onAdHealthIntercept(int code);
}
