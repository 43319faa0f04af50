/*
 * Exposes a loaded Mintegral campaign's app name, description and call-to-action text as a
 * NativeAdData. On registerView it hands the view to the MtgNativeHandler it was built with and
 * reports the ad as shown.
 */
package unnamed;

import android.view.View;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * A Mintegral native campaign; its clicks are reported by the handler that loaded it.
 */
public class MintegralNativeAdData implements NativeAdData {

    private final Campaign campaign;
    private final MtgNativeHandler nativeHandler;
    private final IAdListener adListener;

    public MintegralNativeAdData(Campaign campaign, MtgNativeHandler nativeHandler, IAdListener adListener) {
        this.campaign = campaign;
        this.nativeHandler = nativeHandler;
        this.adListener = adListener;
    }

    @Override
    public String getTitle() {
        return campaign.getAppName();
    }

    @Override
    public String getDescription() {
        return campaign.getAppDesc();
    }

    @Override
    public String getBtnText() {
        return campaign.getAdCall();
    }

    @Override
    public void registerView(View view) {
        // Each registerView reports onAdShowed again, so registering the same ad twice or in two
        // views counts two shows. A null listener only skips the report.
        nativeHandler.registerView(view, campaign);
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
