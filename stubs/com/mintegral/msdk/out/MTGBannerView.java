package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Mintegral ad SDK (an ad network, not part of this code and not served on Maven
 * Central), with just the members the app calls. A plain ad network: its handlers answer through
 * their listeners on the main thread after the call returns; a load fails when the unit id is
 * empty and succeeds otherwise; banner and splash put their ad view into the app's container,
 * native ads are clicked through the view the app registers, and the full-screen ads are reported
 * shown and closed without being drawn.
 */
public class MTGBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String unitId;
    private BannerAdListener listener;

    public MTGBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onLoadFailed("unit id is empty");
                return;
            }
            LinearLayout content = new LinearLayout(getContext());
            TextView ad = new TextView(getContext());
            ad.setText("Mintegral 横幅广告 " + unitId);
            ad.setOnClickListener(v -> listener.onClick());
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> {
                ((ViewGroup) getParent()).removeView(this);
                listener.onCloseBanner();
            });
            content.addView(ad);
            content.addView(close);
            addView(content);
            listener.onLoadSuccessed();
        });
    }

    public void release() {
        removeAllViews();
    }
}
