/*
 * Loads a Mintegral banner for the banner container from AdWorkerParams and adds it there on show.
 * loadAfterInit sizes the banner to the container's inner width, builds and configures the
 * MTGBannerView with a refresh interval, wires its callbacks to the IAdListener and starts the
 * load; doShow later attaches the view. The loaded and failed flags make the failure path run at
 * most once and never after a success, so later failure reports are ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.BannerSize;
import com.mintegral.msdk.out.MTGBannerView;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class MintegralBannerLoader extends AdLoader {

    private MTGBannerView bannerView;

    /**
     * Set on the first successful load; after that, failure reports no longer move on to the next
     * source.
     */
    private boolean loaded;
    private boolean failed;

    /**
     * Height in dp; converted to pixels for both the banner size and the layout height.
     */
    private int bannerHeightDp = 45;

    public MintegralBannerLoader(Activity activity, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params, String logTag) {
        super(activity, adSource, configItem, adListener, params, logTag);
    }

    @Override
    protected void doShow() {
        // Adds the view only when it exists and has no parent, so a repeat call does not add it
        // twice, and nothing is added after a failed load has released it.
        if (bannerView != null && bannerView.getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(bannerView);
            }
        }
    }


    @Override
    protected void loadAfterInit() {
        // Falls back to 320 when there is no container or its inner width is not positive, as
        // before layout; e.g. a container 1000 px wide with 20 px padding on each side gives 960
        // px, which px2dip then converts, while a width of 0 gives 320.
        int width = 320;
        if (params !=null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (width > 0){
                width = PxUtils.px2dip(width);
            }else{
                width = 320;
            }
        }
        bannerView = new MTGBannerView(application);
        BannerSize size = new BannerSize(5, width, PxUtils.dip2px(bannerHeightDp));
        bannerView.init(size, portionId, portionId2);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PxUtils.dip2px(bannerHeightDp));
        bannerView.setLayoutParams(layoutParams);
        // 设置刷新时间
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void closeFullScreen() {

            }

            @Override
            public void onLoadFailed(String s) {
                LogUtils.logi(AD_LOG_TAG, "Mob onLoadFailed: " + s);
                // When already loaded or already failed, this report is ignored; otherwise the
                // next source is requested, the failure recorded, and the view released and
                // dropped so that doShow adds nothing.
                if (loaded || failed) return;
                LogUtils.logi(AD_LOG_TAG, "Mob loadNext: " + s);
                loadNext();
                loadFailStat(s);
                failed = true;

                if (bannerView != null) {
                    bannerView.release();
                    bannerView = null;
                }
            }

            @Override
            public void onLoadSuccessed() {
                LogUtils.logi(AD_LOG_TAG, "Mob onLoadSuccessed ");
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLogImpression() {

            }

            @Override
            public void onClick() {
                LogUtils.logi(AD_LOG_TAG, "Mob onClick ");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void showFullScreen() {

            }

            @Override
            public void onLeaveApp() {

            }

            @Override
            public void onCloseBanner() {
                LogUtils.logi(AD_LOG_TAG, "Mob onCloseBanner");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        bannerView.load();
    }
}
