/*
 * Shows an already loaded direct-ad plan through a ZhikeRewardVideoLoader over the stored
 * activity. It passes on only the show, click and close events to the InitializerCallback, and
 * drops every video progress and failure event. The callback field is read when each event
 * arrives, so a callback set before the events fire receives them, and a null callback turns them
 * into no-ops.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * 已加载的直客激励信息广告：init时在加载它的Activity之上展示计划，展示、点击、关闭回调给InitializerCallback
 */
public class AdInitializer implements ZhikeRewardVideoLoader.RewardVideoCallback {

    private final Activity activity;
    private final AdPlanDto adPlan;
    private InitializerCallback callback;

    public AdInitializer(Activity activity, AdPlanDto adPlan) {
        this.activity = activity;
        this.adPlan = adPlan;
    }

    public void setCallback(InitializerCallback callback) {
        this.callback = callback;
    }

    public void init(Context context) {
        // Each call builds a new loader and adds another overlay over the activity, because show
        // adds its view to the activity's content.
        ZhikeRewardVideoLoader loader = new ZhikeRewardVideoLoader(adPlan);
        loader.setCallback(this);
        loader.show(activity);
    }

    @Override
    public void onClose() {
        if (callback != null) {
            callback.onClose();
        }
    }

    @Override
    public void onShow() {
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onAdClick() {
        // The loader's onAdClick becomes the callback's onClick.
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onVideoFail(String message) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoLoaded() {
    }

    @Override
    public void onAdSkip() {
    }

    @Override
    public void onVideoFinish() {
    }

    public interface InitializerCallback {

        void onClose();

        void onShow();

        void onClick();
    }
}
