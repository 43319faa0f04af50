package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the Mintegral ad SDK (see MTGBannerView): a splash ad that shows in the given
 * container for five seconds, then removes itself and reports the dismiss.
 */
public class MTGSplashHandler {

    private static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String unitId;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private boolean ready;

    public MTGSplashHandler(String placementId, String unitId) {
        this.unitId = unitId;
    }

    /**
     * The timeout is ignored here; loading never waits on a network.
     */
    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        showListener = listener;
    }

    public void preLoad() {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                loadListener.onLoadFailed("unit id is empty", 1);
                return;
            }
            ready = true;
            loadListener.onLoadSuccessed(1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        TextView ad = new TextView(container.getContext());
        ad.setText("Mintegral 开屏广告 " + unitId);
        ad.setOnClickListener(v -> showListener.onAdClicked());
        container.addView(ad);
        handler.post(() -> showListener.onShowSuccessed());
        // The dismiss comes after a fixed five seconds and onAdTick is never called; the SDK
        // reports its countdown through onAdTick.
        handler.postDelayed(() -> {
            container.removeView(ad);
            showListener.onDismiss(1);
        }, SHOW_MILLIS);
    }
}
