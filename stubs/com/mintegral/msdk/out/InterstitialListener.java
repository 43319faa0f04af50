package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: interstitial events.
 */
public interface InterstitialListener {

    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String msg);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String msg);

    void onInterstitialClosed();

    void onInterstitialAdClick();
}
