/*
 * Implements every interactive ad event as an empty method, for callers that must pass a callback
 * but need none of its events.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HudongAdData;

/**
 * 空操作的互动广告回调
 */

public class NoOpHudongAdCallback implements HudongAdCallback {
    @Override
    public void onClose() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onLoaded(HudongAdData ad) {

    }
}
