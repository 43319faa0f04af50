/*
 * Tests keyframe animators: integer interpolation across two segments, clamping to the keyframes'
 * range, change notices, value callbacks and a keyframe without an end value, then a trim path
 * passing updates to all its listeners.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyframeAnimationTest {

    private static <T> Keyframe<T> frame(T from, T to, float start, float end) {
        // The first two floats are the keyframe's bounds out of the 100 given last, so 25 and 50
        // cover progress 0.25 to 0.5.
        return new Keyframe<>(from, to, new LinearInterpolator(), start, end, 100f);
    }

    @Test
    public void integerAnimationInterpolatesClampsNotifiesOnChangeAndTakesCallbackValue() {
        // Keyframes cover 0.25..0.5 (0 -> 100) and 0.5..0.75 (100 -> 40).
        IntegerKeyframeAnimator animator = new IntegerKeyframeAnimator(
                Arrays.asList(frame(0, 100, 25, 50), frame(100, 40, 50, 75)));
        int[] changes = {0};
        animator.addUpdateListener(() -> changes[0]++);

        animator.setProgress(0.375f);
        // Setting the same progress twice notifies once; 0.375 is the first segment's middle, 50.
        animator.setProgress(0.375f);
        assertEquals(1, changes[0]);
        assertEquals(50, (int) animator.getValue());
        // A hair under the falling segment's middle: 100 - 29.98 is 70.
        animator.setProgress(0.6249f);
        assertEquals(70, animator.getCurrentIntValue());

        // 0.9 clamps to 0.75, the end of the last keyframe, and notifies; 1 clamps to the same
        // place, so the count only reaches 3 (0.375, 0.6249, 0.9).
        animator.setProgress(0.9f);
        animator.setProgress(1f);
        assertEquals(0.75f, animator.getProgress(), 0f);
        assertEquals(3, changes[0]);
        assertEquals(40, (int) animator.getValue());
        // 0 clamps up to 0.25, the start of the first keyframe.
        animator.setProgress(0f);
        assertEquals(0.25f, animator.getProgress(), 0f);

        // A value callback overrides the interpolated value; one that gives null yields 0 from the
        // int getter.
        animator.setValueCallback(new LottieValueCallback<>(7));
        assertEquals(7, (int) animator.getValue());
        animator.setValueCallback(new LottieValueCallback<>(null));
        assertEquals(0, (int) animator.getValue());
    }

    @Test(expected = IllegalStateException.class)
    public void keyframeMissingAValueThrows() {
        // A keyframe whose end value is null makes getValue throw IllegalStateException.
        new IntegerKeyframeAnimator(Collections.singletonList(frame(0, null, 0, 100))).getValue();
    }

    @Test
    public void trimPathPassesEveryAnimationUpdateToItsListeners() {
        BaseLayer layer = new BaseLayer();
        // One animation serves as start, end and offset, so a progress change on the layer updates
        // it three times.
        ShapeTrimPath.AnimatableFloat percent = new ShapeTrimPath.AnimatableFloat(
                Collections.singletonList(frame(0f, 1f, 0, 100)));
        TrimPathContent content = new TrimPathContent(layer,
                new ShapeTrimPath("trim", ShapeTrimPath.Type.SIMULTANEOUSLY, percent, percent, percent, false));
        int[] heard = {0, 0};
        content.addListener(() -> heard[0]++);
        content.addListener(() -> heard[1]++);

        layer.setProgress(0.5f);
        // Each of the three updates reaches both listeners: 3 each; setting the offset alone then
        // adds one each.
        assertArrayEquals(new int[]{3, 3}, heard);
        content.getOffsetPercent().setProgress(0.75f);
        assertArrayEquals(new int[]{4, 4}, heard);
        assertEquals(0.75f, content.getOffsetPercent().getValue(), 0f);
    }
}
