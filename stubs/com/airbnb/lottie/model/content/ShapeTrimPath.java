package com.airbnb.lottie.model.content;

import java.util.List;

import unnamed.BaseKeyframeAnimation;
import unnamed.FloatKeyframeAnimation;
import unnamed.Keyframe;

/**
 * Stand-in for Lottie's ShapeTrimPath (a shape's trim path model), written in terms of the project's
 * own keyframe classes.
 */
public class ShapeTrimPath {

    /**
     * The library's Type also has forId, which maps the numeric type in a Lottie file to a value;
     * this enum has no such lookup.
     */
    public enum Type {
        SIMULTANEOUSLY,
        INDIVIDUALLY
    }

    private final String name;
    private final Type type;
    private final AnimatableFloat start;
    private final AnimatableFloat end;
    private final AnimatableFloat offset;
    private final boolean hidden;

    public ShapeTrimPath(String name, Type type, AnimatableFloat start, AnimatableFloat end, AnimatableFloat offset,
                         boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public AnimatableFloat getStart() {
        return start;
    }

    public AnimatableFloat getEnd() {
        return end;
    }

    public AnimatableFloat getOffset() {
        return offset;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * An animated float value given by its keyframes.
     */
    public static class AnimatableFloat {
        private final List<Keyframe<Float>> keyframes;

        public AnimatableFloat(List<Keyframe<Float>> keyframes) {
            this.keyframes = keyframes;
        }

        public BaseKeyframeAnimation<Float, Float> createAnimation() {
            return new FloatKeyframeAnimation(keyframes);
        }
    }
}
