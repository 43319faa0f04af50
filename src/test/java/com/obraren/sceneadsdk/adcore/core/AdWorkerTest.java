/*
 * Loads and shows ads through AdWorker against the test backend with Mintegral parameters,
 * recording each listener callback as a word in events. Each helper builds a fresh AdWorker for
 * one ad position and waits for the first callback. Some helpers then show the ad and run pending
 * main-looper work. Container ads are clicked through the first view that has a click listener.
 * The tests cover container, dialog and full-screen positions, show counting and upload reports,
 * fallback when a source fails, and failures for unknown or unconfigured positions.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import testing.TestAds;
import testing.TestEnv;
import unnamed.AdSourceInfo;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * Backend path that records ad-count reports; the tests compare its call count before and
     * after.
     */
    private static final String UPLOADS = "/scenead_config_service/api/uploadAdTimes";

    private BackendServer server;
    private Activity activity;
    private FrameLayout container;
    private AdWorker worker;
    private final List<String> events = new ArrayList<>();

    /**
     * Each test gets a new SDK init, activity and empty container. The container is the activity's
     * content view and is later passed as the banner container.
     */
    @Before
    public void setUp() {
        server = TestAds.initSdk(TestAds.mintegralParams());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void containerAdsAppearAndReportClicks() {
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowAndClick("1"));
        assertEquals(Arrays.asList("loaded", "clicked"), loadShowAndClick("2"));
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), loadShowAndClick("4"));
        // The container still holds the native layout of position 4, so its title view carries the
        // text that the test network returns for that unit.
        assertEquals("Mintegral 广告 mtg-native-unit", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void nativeInteractionShowsInADialogThatClosesTheAd() {
        load("6");
        worker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing through the dialog's close view ends the ad, and idling the looper lets the
        // closed callback run before events is checked.
        dialog.findViewById(R.id.native_ad_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void fullScreenAdsReportTheirEventsAndShowsAreCountedAndReported() {
        ISdkConfigService counters = ServiceLocator.getService(ISdkConfigService.class);
        int shows = counters.getAdShowTimes(activity);
        int uploads = server.calls(UPLOADS).size();
        loadAndShow("3");
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        events.clear();
        loadAndShow("5");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), events);
        // Each of the two shows raised the stored show count by one.
        assertEquals(shows + 2, counters.getAdShowTimes(activity));
        // each load's request report, then each show report
        TestEnv.waitUntil(() -> server.calls(UPLOADS).size() == uploads + 4);
        // By that order the last of the four new reports belongs to the second show, and its
        // operation is 0. The default of -1 makes a missing field fail the check.
        assertEquals(0, server.calls(UPLOADS).get(uploads + 3).body.optInt("operation", -1));
    }

    @Test
    public void failedSourcesFallThroughUntilNoneIsLeft() throws Exception {
        int errors = server.calls("/scenead_core_service/api/error-monitor").size();
        // Position 7's first source has no unit id, so the worker falls through to a source that
        // completes the reward flow. One error-monitor report names the position, the failing
        // platform and the reason.
        loadAndShow("7");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), events);
        TestEnv.waitUntil(() -> server.calls("/scenead_core_service/api/error-monitor").size() == errors + 1);
        BackendServer.Call error = server.calls("/scenead_core_service/api/error-monitor").get(errors);
        assertEquals("7 mobvista unit id is empty", error.body.getString("adPosition") + " "
                + error.body.getString("adPlatform") + " " + error.body.getString("message"));

        events.clear();
        load("99");
        // An unknown position fails at load, with the position in the message.
        assertEquals(Arrays.asList("failed: 广告位不存在: 99"), events);
        events.clear();
        load("8");
        assertEquals(Arrays.asList("failed: unit id is empty"), events);
        // Showing a worker whose load failed adds showFailed after the load failure.
        worker.show();
        assertEquals("showFailed", events.get(1));
    }

    private void load(String position) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new AdSourceInfo(position), params, new Recorder());
        worker.load();
        // Waits until any callback, loaded or failed, has been recorded.
        TestEnv.waitUntil(() -> !events.isEmpty());
    }

    private void loadAndShow(String position) {
        load(position);
        worker.show();
        // Runs main-looper work queued by show, so its callbacks are in events before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> loadShowAndClick(String position) {
        // Clearing the container and events checks each position's view and callbacks on their
        // own.
        container.removeAllViews();
        events.clear();
        loadAndShow(position);
        firstClickable(container).performClick();
        return new ArrayList<>(events);
    }

    /**
     * Depth-first search for the first view with a click listener. A view with a listener is
     * returned as is; otherwise only ViewGroup children and children with listeners are searched.
     * Null means nothing was found.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i) instanceof ViewGroup || group.getChildAt(i).hasOnClickListeners()
                    ? firstClickable(group.getChildAt(i)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Turns each callback into a word in events, with failures carrying their message, so the
     * tests compare whole sequences.
     */
    private class Recorder extends SimpleAdListener {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed: " + msg);
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onVideoFinish() {
            events.add("videoFinish");
        }

        @Override
        public void onRewardFinish() {
            events.add("rewardFinish");
        }
    }
}
