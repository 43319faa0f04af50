package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

/**
 * Stand-in for the Mintegral ad SDK (see MTGBannerView): an interstitial ad for the "unit_id" in
 * the given properties; shown once per load, reported shown and closed.
 */
public class MTGInterstitialHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private InterstitialListener listener;
    private boolean ready;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        unitId = (String) properties.get("unit_id");
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onInterstitialLoadFail("unit id is empty");
                return;
            }
            ready = true;
            listener.onInterstitialLoadSuccess();
        });
    }

    public void show() {
        boolean wasReady = ready;
        ready = false;
        handler.post(() -> {
            if (!wasReady) {
                listener.onInterstitialShowFail("ad is not ready");
                return;
            }
            // Nothing is drawn, so the close follows the show at once; the SDK waits until the
            // user closes the shown ad.
            listener.onInterstitialShowSuccess();
            listener.onInterstitialClosed();
        });
    }
}
