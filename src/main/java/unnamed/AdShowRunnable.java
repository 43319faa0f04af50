/*
 * Wraps an ad bean with its owner so that running it passes a new HdAdData, built from the bean
 * and the owner's callback, to that callback's onLoaded.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

class AdShowRunnable implements Runnable {
    final HudongAdEntry owner;
    final HdAdBean bean;
    AdShowRunnable(HudongAdEntry owner,HdAdBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.callback.onLoaded(new HdAdData(bean,owner.callback));
    }
}
