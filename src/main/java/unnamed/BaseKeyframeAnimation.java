/*
 * Turns a 0–1 animation progress into a value. setProgress clamps progress to the keyframes' span,
 * lets a wrapper move to the keyframe that holds it and notifies listeners. getValue later eases
 * the progress within that keyframe and asks the subclass's getValueAt for the value. The wrapper
 * is picked once from the list size (none, one or many). Progress bounds and the last value are
 * cached, and a value callback turns the value cache off. setProgress must run before getValue so
 * the current keyframe is up to date.
 */
package unnamed;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.L;

import java.util.ArrayList;
import java.util.List;

// Base class for keyframe animations.
// Finds the current keyframe for the animation progress and computes the value from it.
public abstract class BaseKeyframeAnimation<K, A> {

    final List<AnimationListener> listeners = new ArrayList<>(1);
    /**
     * Set only by setDiscrete and never cleared; while true, linear keyframe progress is always 0.
     */
    private boolean discrete = false;

    private final KeyframesWrapper<K> keyframes;

    private float progress = 0f;
    @Nullable
    private A value = null;

    /**
     * -1 lies outside the annotated 0–1 range, so it marks a bound that has not been fetched yet.
     */
    private float startProgress = -1f;
    private float endProgress = -1f;

    @Nullable protected LottieValueCallback<A> valueCallback;

    BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = createKeyframes(keyframes);
    }

    /**
     * Empty list gives EmptyKeyframeWrapper, one element gives SingleKeyframeWrapper, two or more
     * give MultiKeyframeWrapper. The list itself is kept by the multi wrapper and read by index
     * later.
     */
    private static <T> KeyframesWrapper<T> createKeyframes(final List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframeWrapper<>();
        } else if (keyframes.size() == 1) {
            return new SingleKeyframeWrapper<>(keyframes);
        }
        return new MultiKeyframeWrapper<>(keyframes);
    }

    @FloatRange(from = 0f, to = 1f)
    private float getStartProgressValue() {
        // Fetched on first use and kept; the wrapper field is final, so the bounds cannot change
        // later.
        if (startProgress == -1f) {
            startProgress = keyframes.getStartProgress();
        }
        return startProgress;
    }

    @FloatRange(from = 0f, to = 1f)
    float getEndProgressValue() {
        if (endProgress == -1f) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // With no keyframes, progress keeps its old value and no listener is told.
        if (keyframes.isEmpty()) {
            return;
        }
        // Example: keyframes spanning 0.2 to 0.8 turn a request of 0.1 into 0.2 and 0.95 into 0.8.
        if (progress < getStartProgressValue()) {
            progress = getStartProgressValue();
        } else if (progress > getEndProgressValue()) {
            progress = getEndProgressValue();
        }

        // Repeating the same progress neither moves the keyframe nor notifies anyone. Because
        // progress starts at 0, a first call that clamps to 0 also returns here.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // With many keyframes, isValueChanged also moves the cached current keyframe. It must
        // therefore run before the value is read.
        if (keyframes.isValueChanged(progress)) {
            notifyListeners();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Calls getCurrentKeyframe first, so with no keyframes this throws IllegalStateException from
     * EmptyKeyframeWrapper. hasSameProgress both tests and records the keyframe/progress pair, so
     * each call updates the record the next call compares against.
     */
    public A getValue() {
        // Modify the progress based on the interpolator and the keyframe.
        // This makes the animation look like it is following a curve rather than changing linearly.
        float keyframeProgress = getInterpolatedCurrentKeyframeProgress();

        // Reuse the cached value when there is no value callback and neither the keyframe nor the progress changed.
        if (valueCallback == null && keyframes.hasSameProgress(keyframeProgress)) {
            return value;
        }

        return (value = getValueAt(getCurrentKeyframe(), keyframeProgress));
    }

    /**
     * Subclasses turn the keyframe and its eased progress into a value of type A.
     */
    abstract A getValueAt(Keyframe<K> keyframe, float keyframeProgress);

    /**
     * The old callback is unlinked with setAnimation(null) before the new one is linked, so a
     * replaced callback no longer refers to this animation. Passing null only unlinks.
     */
    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(this);
        }
    }

    // Notifies all listeners of a new value.
    public void notifyListeners() {
        // size() is read on every pass, so a listener added during notification is also called in
        // this pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    protected Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = keyframes.getCurrentKeyframe();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }


    // Returns the linear progress into the current keyframe from 0 to 1. This does not take into account the keyframe's interpolator.
    float getLinearCurrentKeyframeProgress() {
        // After setDiscrete, linear progress is pinned to 0.
        if (discrete) {
            return 0f;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        // A keyframe without a value yields 0 instead of dividing by its span.
        if (keyframe.isValueMissing()) {
            return 0f;
        }
        // Example: a keyframe from 0.2 to 0.6 at progress 0.3 gives (0.3 − 0.2) / 0.4 = 0.25.
        return (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    protected float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isValueMissing()) {
            return 0f;
        }
        // This eased fraction is what getValue uses both for the cache check and for getValueAt.
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }


    public void setDiscrete() {
        discrete = true;
    }

    public interface AnimationListener {
        void onValueChanged();
    }


    /**
     * isValueChanged may move the current keyframe, and hasSameProgress records its argument
     * whenever it returns false.
     */
    private interface KeyframesWrapper<T> {
        boolean isEmpty();
        boolean isValueChanged(float progress);
        Keyframe<T> getCurrentKeyframe();
        // Returns true if neither the current keyframe nor the progress changed since the last call.
        boolean hasSameProgress(float progress);
        @FloatRange(from = 0f, to = 1f)
        float getStartProgress();
        @FloatRange(from = 0f, to = 1f)
        float getEndProgress();
    }


    /**
     * Used when there are no keyframes; {@link #isEmpty} returns true and
     * there is no keyframe to return.
     */
    private static final class EmptyKeyframeWrapper<T> implements KeyframesWrapper<T> {
        @Override public boolean isEmpty() {
            return true;
        }

        @Override public boolean isValueChanged(float progress) {
            return false;
        }

        /**
         * Reached through getValue when there are no keyframes, so an empty animation must not be
         * asked for a value.
         */
        @Override public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override public boolean hasSameProgress(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getStartProgress() {
            // setProgress returns before reading bounds when the list is empty, so these bounds
            // are not used for clamping there.
            return 0;
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getEndProgress() {
            return 1f;
        }
    }


    /**
     * Holds one keyframe that never changes, so only the progress decides whether getValue
     * recomputes.
     */
    private static final class SingleKeyframeWrapper<T> implements KeyframesWrapper<T> {
        @NonNull
        private final Keyframe<T> keyframe;
        private float cachedProgress = -1f;

        SingleKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override public boolean isEmpty() {
            return false;
        }

        /**
         * setProgress has already dropped repeated progress, so every new progress counts as a
         * change unless the keyframe has no value.
         */
        @Override public boolean isValueChanged(float progress) {
            return !keyframe.isValueMissing();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        /**
         * Returns true only for two calls in a row with the same progress; -1 as the start makes
         * the first call fail.
         */
        @Override public boolean hasSameProgress(float progress) {
            if (cachedProgress == progress) {
                return true;
            }
            cachedProgress = progress;
            return false;
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }
    }


    /**
     * Searches the list only when progress leaves the cached keyframe, so playback that stays
     * inside one keyframe needs no search.
     */
    private static final class MultiKeyframeWrapper<T> implements KeyframesWrapper<T> {
        private final List<? extends Keyframe<T>> keyframes;
        @NonNull
        private Keyframe<T> cachedKeyframe;
        private Keyframe<T> lastCheckedKeyframe = null;
        private float lastCheckedProgress = -1f;

        MultiKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // cachedKeyframe is still null during this first search, so the loop skips no
            // keyframe.
            cachedKeyframe = findKeyframe(0f);
        }

        /**
         * Returns the last keyframe once progress reaches its start, else the highest middle
         * keyframe whose containsProgress accepts it, else the first. Example with starts 0, 0.3,
         * 0.6: 0.7 gives the third, 0.4 gives the second if it contains 0.4, and 0.1 falls through
         * to the first. The cached keyframe is skipped because isValueChanged only searches after
         * it failed containsProgress.
         */
        private Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            // Search backwards, skipping the cached keyframe.
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                Keyframe<T> keyframe = keyframes.get(i);
                if (cachedKeyframe != keyframe && keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            // Index 0 is never tested in the loop; it is the fallback for anything before index 1.
            return keyframes.get(0);
        }
        @Override public boolean isEmpty() {
            return false;
        }

        /**
         * When progress leaves the cached keyframe, the cache moves and a change is always
         * reported, even if the new keyframe has no value.
         */
        @Override public boolean isValueChanged(float progress) {
            if (cachedKeyframe.containsProgress(progress)) {
                return !cachedKeyframe.isValueMissing();
            } else {
                cachedKeyframe = findKeyframe(progress);
                return true;
            }
        }

        @Override
        @NonNull
        public Keyframe<T> getCurrentKeyframe() {
            return cachedKeyframe;
        }

        @Override public boolean hasSameProgress(float progress) {
            if (lastCheckedKeyframe == cachedKeyframe && lastCheckedProgress == progress) {
                return true;
            }
            lastCheckedKeyframe = cachedKeyframe;
            lastCheckedProgress = progress;
            return false;
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        @FloatRange(from = 0f, to = 1f)
        public float getEndProgress() {
            // The span used for clamping runs from the first keyframe's start to the last
            // keyframe's end.
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }
    }
}
