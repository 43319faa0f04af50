/*
 * Holds one loaded plan. show lays a full-screen RewardFeedView over the activity's content, nests
 * a RewardVideoAdView in it, and then gives the video view the plan and the callback. Both views
 * receive the callback field during show, so the callback must be set before show is called. Each
 * show adds a new overlay.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed.RewardFeedView;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;

/**
 * 已加载的直客激励/全屏视频：show时在Activity之上铺一层RewardFeedView，用RewardVideoAdView播放计划的视频
 */
public class ZhikeRewardVideoLoader {

    private final AdPlanDto adPlan;
    private RewardVideoCallback callback;

    public ZhikeRewardVideoLoader(AdPlanDto adPlan) {
        this.adPlan = adPlan;
    }

    public void setCallback(RewardVideoCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        RewardFeedView feedView = new RewardFeedView(activity, callback);
        RewardVideoAdView videoView = new RewardVideoAdView(feedView);
        feedView.addView(videoView);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area.
        activity.addContentView(feedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The ad data is set last, after both views are in the activity's hierarchy.
        videoView.setAdData(adPlan, callback);
    }

    /**
     * 视频的播放与交互事件；onClose在宿主关闭时回调
     */
    public interface RewardVideoCallback {

        void onClose();

        void onVideoFail(String message);

        void onShow();

        void onVideoLoading();

        void onVideoPlay();

        void onVideoLoaded();

        void onAdClick();

        void onAdSkip();

        void onVideoFinish();
    }
}
