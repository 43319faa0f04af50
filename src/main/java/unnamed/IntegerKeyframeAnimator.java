package unnamed;

import androidx.core.math.MathUtils;

import java.util.List;

public class IntegerKeyframeAnimator extends BaseKeyframeAnimation<Integer, Integer> {

    /**
     * Interpolates integer keyframe values.
     */
    public IntegerKeyframeAnimator(List keyframes) {
        super(keyframes);
    }

    @Override
    Integer getValueAt(Keyframe<Integer> keyframe, float f) {
        return getIntegerValue(keyframe, f);
    }

    Integer getIntegerValue(Keyframe<Integer> integerKeyframe, float v) {
        return getIntValue(integerKeyframe, v);
    }

    public int getIntValue(Keyframe<Integer> frame, float progress) {
        // Both ends of the keyframe must be set, otherwise this throws.
        if (frame.startValue == null || frame.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = frame.startValue;
        int endValue = frame.endValue;
        // A non-null value from the value callback overrides interpolation.
        if (valueCallback != null) {
            Integer value = valueCallback.getValue(frame.startFrame, frame.endFrame, startValue, endValue, progress,
                    getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        // Progress outside 0..1 is clamped, so 1.3 gives the end value.
        return IntInterpolator.evaluate(MathUtils.clamp(progress, 0f, 1f), startValue, endValue);
    }

    public int getCurrentIntValue() {
        return getIntValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }
}
