package com.obraren.sceneadsdk.adcore.ad.source;

import android.content.Context;

import unnamed.HudongAdCallback;
import unnamed.HudongAdEntry;

/**
 * The interactive ads ("HuDong"), always there.
 */
public class HuDongAdSource extends AdSource {

    public HuDongAdSource() {
        super("HuDong");
    }

    /**
     * Loads the position's interactive ad; the callback receives it.
     */
    public void loadAd(Context context, String positionId, HudongAdCallback callback) {
        new HudongAdEntry(callback).load(context, positionId);
    }
}
