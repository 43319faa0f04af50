package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Keeps the result button swinging. When its animation ends, it starts swingBackAnimation and,
 * 2 s later, restartAnimation, which begins the cycle again.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final View view;
    final RotateAnimation swingBackAnimation;
    final RotateAnimation restartAnimation;

    ResultAnimationListener(RewardVideoAdView owner, View view, RotateAnimation swingBack, RotateAnimation restart) {
        this.view = view;
        this.swingBackAnimation = swingBack;
        this.restartAnimation = restart;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(swingBackAnimation);
        view.postDelayed(() -> {
            view.startAnimation(restartAnimation);
        }, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
