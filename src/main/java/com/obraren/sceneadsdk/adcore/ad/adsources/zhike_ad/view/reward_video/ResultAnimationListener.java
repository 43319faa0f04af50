package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Keeps the result button swinging. When its animation ends, it starts showAnimation and, 2 s
 * later, hideAnimation, which begins the cycle again.
 */
class ResultAnimationListener implements Animation.AnimationListener {
    final View view;
    final RotateAnimation showAnimation;
    final RotateAnimation hideAnimation;

    ResultAnimationListener(RewardVideoAdView owner, View view, RotateAnimation show, RotateAnimation hide) {
        this.view = view;
        this.showAnimation = show;
        this.hideAnimation = hide;
    }

    private static void playAnimation(View view, RotateAnimation hide) {
        view.startAnimation(hide);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(showAnimation);
        // Copied into locals for the delayed lambda.
        View view = this.view;
        RotateAnimation hideAnimation = this.hideAnimation;
        view.postDelayed(() -> {
            ResultAnimationListener.playAnimation(view, hideAnimation);
        }, 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
