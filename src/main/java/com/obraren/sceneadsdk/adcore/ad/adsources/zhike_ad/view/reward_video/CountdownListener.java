package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

/**
 * 视频播放计时回调
 */
public interface CountdownListener {

    /**
     * 更新倒计时对外界的通知。
      * @param countdown
     *             When <code>countdown</code> is greater than 0, this time is the
     *             counting down time; otherwise, it's the finished time.
     */
    void updateCountdown(int countdown);
}
