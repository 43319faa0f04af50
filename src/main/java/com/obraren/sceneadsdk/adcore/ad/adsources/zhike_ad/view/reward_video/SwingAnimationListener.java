package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * The first swing of the result button: when it ends, the next swing starts on the same view.
 */
class SwingAnimationListener implements Animation.AnimationListener {
    final View view;
    final RotateAnimation nextAnimation;

    SwingAnimationListener(RewardVideoAdView owner, View view, RotateAnimation next) {
        this.view = view;
        this.nextAnimation = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
