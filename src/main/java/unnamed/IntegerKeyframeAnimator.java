/*
 * Produces integer values between keyframes. The current keyframe and its progress go to
 * getIntValue. That method lets a registered value callback override the result and otherwise
 * interpolates between the keyframe's start and end values.
 */
package unnamed;

import androidx.core.math.MathUtils;

import java.util.List;

public class IntegerKeyframeAnimator extends BaseKeyframeAnimation<Integer, Integer> {

    public IntegerKeyframeAnimator(List keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValueAt(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntegerValue(keyframe, keyframeProgress);
    }

    Integer getIntegerValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return getIntValue(keyframe, keyframeProgress);
    }

    public int getIntValue(Keyframe<Integer> frame, float progress) {
        // Both ends must be set; a keyframe missing either cannot be interpolated and fails at
        // once.
        if (frame.startValue == null || frame.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = frame.startValue;
        int endValue = frame.endValue;
        if (valueCallback != null) {
            Integer value = valueCallback.getValue(frame.startFrame, frame.endFrame, startValue, endValue, progress,
                    getLinearCurrentKeyframeProgress(), getProgress());
            // A null from the callback means it declines, and plain interpolation is used instead.
            if (value != null) {
                return value;
            }
        }

        // Progress is clamped to 0..1 first, so an overshoot such as 1.2 is evaluated as 1.
        return IntInterpolator.evaluate(MathUtils.clamp(progress, 0f, 1f), startValue, endValue);
    }

    public int getCurrentIntValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
