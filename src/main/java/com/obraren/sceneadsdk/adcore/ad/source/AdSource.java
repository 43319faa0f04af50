package com.obraren.sceneadsdk.adcore.ad.source;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * One ad network: its name in the position configurations and the loaders of its ad types.
 */
public class AdSource {

    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * The loader of the item's ad type, or null when this source has none; the AdWorker then goes
     * on with the next item.
     */
    public AdLoader createLoader(Activity activity, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params) {
        return null;
    }
}
