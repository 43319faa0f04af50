/*
 * Native interaction loader that reuses all of MintegralNativeLoader's loading and callbacks and
 * changes only the display step, calling renderNativeInteraction instead of the parent's native
 * view rendering.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class MintegralNativeInteractionLoader extends MintegralNativeLoader {

    public MintegralNativeInteractionLoader(Activity activity, AdSource adSource,
                                            PositionConfigBean.PositionConfigItem configItem,
                                            IAdListener adListener,
                                            AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        // Replaces the parent's renderNativeView call; the loaded nativeAdData is set by the
        // inherited load path.
        renderNativeInteraction();
    }
}
