package unnamed;

/**
 * Gives a keyframe animation the value to take in place of its interpolated one; null keeps the
 * interpolated value. Bound to the animation it is set on.
 */
public class LottieValueCallback<T> {

    private BaseKeyframeAnimation<?, ?> animation;
    protected T value;

    public LottieValueCallback(T value) {
        this.value = value;
    }

    public T getValue(float startFrame, float endFrame, T startValue, T endValue, float interpolatedKeyframeProgress,
                      float linearKeyframeProgress, float overallProgress) {
        return value;
    }

    public void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
