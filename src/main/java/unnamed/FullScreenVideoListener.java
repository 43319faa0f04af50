/*
 * Forwards a video ad's callbacks to the owning worker's ad listener and logs each one under the
 * worker's log tag. Show, click, skip and finish map one to one; close reports both reward finish
 * and ad closed; loading, loaded, play and failure are only logged. Each forward checks the
 * listener for null first, so a worker without a listener still gets logging.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

class FullScreenVideoListener implements ZhikeRewardVideoLoader.RewardVideoCallback {

    final FullScreenVideoAdWorker worker;

    FullScreenVideoListener(FullScreenVideoAdWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onClose() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onClose");
        if (worker.adListener != null) {
            // Reward finish is reported before close, so the listener learns of the reward before
            // the ad is closed.
            worker.adListener.onRewardFinish();
            worker.adListener.onAdClosed();
        }
    }

    @Override
    public void onVideoFail(String message) {
        // A playback failure is only logged; the listener is not told.
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onVideoFail " + message);
    }

    @Override
    public void onShow() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onShow");
        if (worker.adListener != null) {
            worker.adListener.onAdShowed();
        }
    }

    @Override
    public void onVideoLoading() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onVideoLoading");
    }

    @Override
    public void onVideoPlay() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onVideoPlay");
    }

    @Override
    public void onVideoLoaded() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onVideoLoaded");
    }

    @Override
    public void onAdClick() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onAdClick");
        if (worker.adListener != null) {
            worker.adListener.onAdClicked();
        }
    }

    @Override
    public void onAdSkip() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onAdSkip");
        if (worker.adListener != null) {
            worker.adListener.onSkippedVideo();
        }
    }

    @Override
    public void onVideoFinish() {
        LogUtils.logd(worker.AD_LOG_TAG, "直客广告 全屏视频 onVideoFinish");
        if (worker.adListener != null) {
            worker.adListener.onVideoFinish();
        }
    }
}
