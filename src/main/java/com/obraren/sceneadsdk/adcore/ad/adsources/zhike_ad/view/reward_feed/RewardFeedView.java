/*
 * A full-size layer built on the host activity. When closed, it detaches itself from its parent
 * and then reports onClose to the reward video callback.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_feed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ZhikeRewardVideoLoader;

/**
 * 激励视频在宿主Activity之上的一层；关闭时移除自己并回调onClose
 */
public class RewardFeedView extends FrameLayout {

    private final ZhikeRewardVideoLoader.RewardVideoCallback callback;

    public RewardFeedView(Activity host, ZhikeRewardVideoLoader.RewardVideoCallback callback) {
        super(host);
        this.callback = callback;
    }

    /**
     * Because the constructor passes host to super, this returns the host activity.
     */
    public Context getHostContext() {
        return getContext();
    }

    /**
     * Must be called only while the view is attached, since getParent() is cast and used directly.
     * A null callback is skipped.
     */
    public void close() {
        ((ViewGroup) getParent()).removeView(this);
        if (callback != null) {
            callback.onClose();
        }
    }
}
