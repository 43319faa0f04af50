package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: splash show events.
 */
public interface MTGSplashShowListener {

    void onShowSuccessed();

    void onShowFailed(String msg);

    void onDismiss(int type);

    void onAdClicked();

    void onAdTick(long millisUntilFinished);
}
