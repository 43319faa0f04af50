/*
 * Gives a float keyframe's value at a progress. A set value callback may supply the value;
 * otherwise the value is a straight line between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

/**
 * Interpolates float keyframe values (the animations of a trim path).
 */
public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    Float getValueAt(Keyframe<Float> keyframe, float keyframeProgress) {
        // The arithmetic below needs both ends, so a missing one throws here rather than failing
        // when null is unboxed.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (valueCallback != null) {
            Float value = valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                    keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // With start 10, end 30 and progress 0.25, this gives 10 + 0.25 × 20 = 15. A progress
        // outside 0 to 1 extrapolates past the ends.
        return keyframe.startValue + keyframeProgress * (keyframe.endValue - keyframe.startValue);
    }
}
