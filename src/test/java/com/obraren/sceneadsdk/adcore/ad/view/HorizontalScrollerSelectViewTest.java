/*
 * Drives a HorizontalScrollerSelectView that holds one full-size child with synthetic touch
 * sequences, and checks where it settles, which scroll callback fires and when the child gets the
 * touch. A drag to the right past the threshold settles at scrollX -400 and calls onScrollLeft. A
 * drag to the left settles at 400 and calls onScrollRight. A shorter drag snaps back to 0. The
 * calls log and the childMovesAndUps counter build up across the swipes of one test, so the
 * assertions read running totals.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.obraren.sceneadsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HorizontalScrollerSelectViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    private int childMovesAndUps;

    /**
     * Builds the view at 400x100 with one child filling it. A null rightRatio builds it with no
     * attribute set; otherwise rightScrollRatio comes from the string. The child counts only MOVE
     * and UP events, which shows whether the parent intercepted a drag.
     */
    private HorizontalScrollerSelectView view(String rightRatio) {
        HorizontalScrollerSelectView view = new HorizontalScrollerSelectView(activity, rightRatio == null ? null
                : Robolectric.buildAttributeSet().addAttribute(R.attr.rightScrollRatio, rightRatio).build());
        View child = new View(activity);
        child.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_MOVE || e.getAction() == MotionEvent.ACTION_UP) {
                childMovesAndUps++;
            }
            return true;
        });
        view.addView(child, 400, 100);
        view.layout(0, 0, 400, 100);
        child.layout(0, 0, 400, 100);
        view.setScrollListener(new HorizontalScrollerSelectView.ScrollListener() {
            @Override public void onScrollLeft() { calls.append("left "); }
            @Override public void onScrollRight() { calls.append("right "); }
        });
        return view;
    }

    /** Drags by dx from x=200, releases, and lets the settle run to its end. */
    private static int swipe(HorizontalScrollerSelectView view, float dx) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], i == 0 ? 200 : 200 + dx, 50, 0));
        }
        // computeScroll is called directly because the view is never attached to a window, so
        // nothing else applies the scroller's position before scrollX is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        view.computeScroll();
        view.computeScroll();
        return view.getScrollX();
    }

    @Test
    public void dragPastRatioSettlesToThatSideAndShortDragReturns() {
        HorizontalScrollerSelectView view = view(null);
        assertEquals(-400, swipe(view, 120));
        view.reset();
        assertEquals(400, swipe(view, -120));
        view.reset();
        // 80 of 400 px falls short of the default threshold while 120 passes it, so the default
        // lies between 80 and 120 pixels at this width.
        assertEquals(0, swipe(view, 80));
        assertEquals("left right ", calls.toString());
        // Every drag so far was intercepted, and the child saw none of its MOVE or UP events.
        assertEquals(0, childMovesAndUps);
        // A tap after a drag reaches the child.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 50, 0));
        assertEquals(1, childMovesAndUps);
        // A ratio from the attributes: 0.6 of the width is needed to the right.
        assertEquals(0, swipe(view("0.6"), 200));
        // 200 of 400 is 0.5, under the 0.6 ratio, so the view snaps back and no callback is added.
        assertEquals("left right ", calls.toString());
    }

    @Test
    public void withScrollingOffTouchesReachTheChildren() {
        HorizontalScrollerSelectView view = view(null);
        view.setEnableScroll(false);
        assertEquals(0, swipe(view, 200));
        // With scrolling off, the child gets the MOVE and the UP of the swipe, and the view stays
        // at 0.
        assertEquals(2, childMovesAndUps);
        assertEquals("", calls.toString());
    }
}
