package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: banner events.
 */
public interface BannerAdListener {

    void closeFullScreen();

    void onLoadFailed(String msg);

    void onLoadSuccessed();

    void onLogImpression();

    void onClick();

    void showFullScreen();

    void onLeaveApp();

    void onCloseBanner();
}
