package unnamed;

import android.view.animation.Interpolator;

/**
 * One keyframe: the value goes from startValue to endValue between startFrame and endFrame, of an
 * animation that lasts durationFrames. Its progress span is those frames as fractions of that length.
 */
public class Keyframe<T> {

    public final T startValue;
    public final T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public final Float endFrame;
    private final float durationFrames;

    public Keyframe(T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame,
                    float durationFrames) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.durationFrames = durationFrames;
    }

    public boolean isValueMissing() {
        return startValue == null || endValue == null;
    }

    public float getStartProgress() {
        return startFrame / durationFrames;
    }

    public float getEndProgress() {
        return endFrame / durationFrames;
    }

    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }
}
