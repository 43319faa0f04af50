package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: splash load events.
 */
public interface MTGSplashLoadListener {

    void onLoadSuccessed(int reqType);

    void onLoadFailed(String msg, int reqType);
}
