package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

/**
 * 视频播放计时回调
 */
public interface CountdownListener {

    /**
     * 更新倒计时对外界的通知。
     * @param countdown
     *             the seconds left; 0 when the countdown has finished.
     */
    void updateCountdown(int countdown);
}
