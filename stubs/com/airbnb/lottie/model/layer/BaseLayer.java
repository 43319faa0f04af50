package com.airbnb.lottie.model.layer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseKeyframeAnimation;

/**
 * Stand-in for Lottie's BaseLayer (a layer of a composition), written in terms of the project's own
 * keyframe classes: it keeps the animations added to it and moves them all to the layer's progress.
 */
public class BaseLayer {

    private final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.add(animation);
    }

    public void setProgress(float progress) {
        for (BaseKeyframeAnimation<?, ?> animation : animations) {
            animation.setProgress(progress);
        }
    }
}
