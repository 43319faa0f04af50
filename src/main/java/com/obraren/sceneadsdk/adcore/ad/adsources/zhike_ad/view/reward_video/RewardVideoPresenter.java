package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

/**
 * 激励视频页的逻辑处理
 */
public interface RewardVideoPresenter {
}
