/*
 * Robolectric tests of the direct-ad flow through AdWorker: full-screen and reward-info videos, a
 * native dialog, a missing plan and interactive ads, plus the countdown presenter. Each test
 * records listener calls by name through dynamic proxies and drives the main looper forward in
 * whole seconds with idle. ShadowMediaPlayer media info decides when each video prepares.
 * showVideo loads a position, shows it and fakes the surface creation that Robolectric never
 * performs on its own.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.source.HuDongAdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.support.functions.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.TestAds;
import testing.TestEnv;
import unnamed.HudongAdCallback;
import unnamed.ZhikeRewardVideoLoader;

@RunWith(RobolectricTestRunner.class)
public class ZhikeAdsTest {

    private Activity activity;
    private AdWorker worker;
    /**
     * Listener calls in order, each as "name" or "name: first argument"; load clears it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Each test gets a fresh SDK init and a set-up activity to host the overlays and dialogs.
        TestAds.initSdk(new SceneAdParams());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fullScreenVideoCountsDownOffersSkipAndShowsTheResultPage() {
        // Position 20 is a full-screen video that prepares at once.
        showVideo("20", "http://127.0.0.1:18423/zhike/zk-video.mp4", 0);
        TextView countdown = activity.findViewById(R.id.countdown_tv);
        // The countdown starts at 5 once the video plays and drops by one for each idled second.
        assertEquals("5", countdown.getText().toString());
        idle(1);
        assertEquals("4", countdown.getText().toString());
        // skip time 2: the skip button once more than 2 s have passed
        idle(2);
        // Three seconds have now passed, so the text is the skip label instead of a number;
        // clicking it jumps to the result page.
        assertEquals("跳过", countdown.getText().toString());
        countdown.performClick();
        // The result page's title, subtitle and button text are joined with spaces so one check
        // covers all three.
        assertEquals("消消乐大作战 三步通关，领取现金豆 立即下载", text(R.id.result_title) + " " + text(R.id.result_sub_title) + " " + text(R.id.result_bottom_btn));
        activity.findViewById(R.id.tv_close).performClick();
        // Skipping still ends with onRewardFinish, and closing removes the video surface from the
        // activity.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onSkippedVideo", "onRewardFinish", "onAdClosed"), events);
        assertNull(activity.findViewById(R.id.surfaceView));
    }

    @Test
    public void aClickRecordsTheDownloadRemindsOfTheInstallAndLaunches() {
        showVideo("20", "http://127.0.0.1:18423/zhike/zk-video.mp4", 0);
        // A tap on the video element's parent view is the ad click.
        videoView().performClick();
        assertEquals("onAdClicked", events.get(events.size() - 1));
        // The click stores the plan under its package name in the download preferences and saves
        // an install reminder holding placement and source.
        SharedPreferences downloads = activity.getSharedPreferences("scenesdk_zhike_download", 0);
        assertEquals("zk-video", JSON.parseObject(downloads.getString("com.example.xiaoxiaole", null), AdPlanDto.class).getOriginAdInfo().getAd_source_id());
        String reminder = activity.getSharedPreferences("scenesdk_install_reminder", 0).getString("com.example.xiaoxiaole", null);
        assertEquals("20 commonad", JSON.parseObject(reminder).getString("adPlacement") + " " + JSON.parseObject(reminder).getString("adSource"));
        // the plan's launch JSON: its web page
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_HTML_URL).endsWith("/zhike/xiaoxiaole.html"));
    }

    @Test
    public void theViewFailsWithoutMaterialShowsTheResultPageWhenTheVideoNeverPreparesAndPlaysTheNextAd() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on emulates errors for calls made in a wrong state,
        // and its shadow is kept so its state can be checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        List<String> calls = new ArrayList<>();
        // A bare view given a plan without materialDto fails at once, shows the close button and
        // has no result page.
        RewardVideoAdView view = new RewardVideoAdView(activity, null);
        view.setAdData(JSON.parseObject("{awardTime: 5}", AdPlanDto.class), record(ZhikeRewardVideoLoader.RewardVideoCallback.class, calls));
        assertEquals(Arrays.asList("onVideoFail: 视频材料数据为空"), calls);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_close).getVisibility());
        assertNull(view.findViewById(R.id.result_title));

        // A delay of -1 means the video never prepares. The result page therefore appears only
        // once 10 seconds have passed in all, and the first player has then been released.
        showVideo("20", "http://127.0.0.1:18423/zhike/zk-video.mp4", -1);
        idle(9);
        assertNull(activity.findViewById(R.id.result_title));
        idle(1);
        assertEquals("消消乐大作战", text(R.id.result_title));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // The view is given another ad; its surface comes back while the video prepares.
        String next = "http://127.0.0.1:18423/zhike/zk-info.mp4";
        // Registers the next video as a 30 s clip that prepares immediately.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(next), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        ((RewardVideoAdView) videoView()).setAdData(JSON.parseObject("{awardTime: 5, materialDto: {video: '" + next + "'}}", AdPlanDto.class), null);
        idle(0);
        // Two surface creations in a row stand for the surface returning while the video prepares.
        createSurface();
        createSurface();
        idle(2);
        // Prepared, it plays: the countdown runs.
        assertNotEquals("5", ((TextView) activity.findViewById(R.id.countdown_tv)).getText().toString());
        // EMULATE would have put the second player into ERROR on any call made in a wrong state.
        assertNotEquals(ShadowMediaPlayer.State.ERROR, players.get(1).getState());
    }

    @Test
    public void rewardInfoAndNativeAdsLoadShowAndReportTheirEvents() {
        // Position 21 is a reward-info video.
        showVideo("21", "http://127.0.0.1:18423/zhike/zk-info.mp4", 0);
        videoView().performClick();
        // award time 3: the result page at 0
        idle(3);
        assertEquals("成语大富翁", text(R.id.result_title));
        activity.findViewById(R.id.tv_close).performClick();
        // There is no onSkippedVideo here, because the reward finished on its own.
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onRewardFinish", "onAdClosed"), events);

        events.clear();
        // Position 22 shows a native ad in a dialog; clicking the title's parent is the ad click.
        load("22");
        worker.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("欢乐斗地主", ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
        ((View) dialog.findViewById(R.id.native_ad_title).getParent()).performClick();
        dialog.findViewById(R.id.native_ad_close).performClick();
        // Runs the main-looper work left pending by the close before the events are checked.
        idle(0);
        assertEquals(Arrays.asList("onAdLoaded", "onAdShowed", "onAdClicked", "onAdClosed"), events);

        events.clear();
        load("23");
        // Position 23 has no plan, so the load stops at onAdFailed with a message naming the
        // missing plan.
        assertEquals(Arrays.asList("onAdFailed: 广告计划不存在: zk-none"), events);
    }

    @Test
    public void anInteractiveAdIsDeliveredToItsCallback() {
        List<String> calls = new ArrayList<>();
        // Records each call with "HdAdData" in place of the loaded data object. The ternary
        // returns null whether or not add returned true.
        HudongAdCallback callback = (HudongAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{HudongAdCallback.class},
                (proxy, method, args) -> calls.add(method.getName() + ": " + (args[0] instanceof HdAdData ? "HdAdData" : args[0])) ? null : null);
        HuDongAdSource source = (HuDongAdSource) SourceManager.getInstance().getAdSource("HuDong");
        source.loadAd(activity, "30", callback);
        source.loadAd(activity, "31", callback);
        // The two loads may finish in either order, so the check waits for both calls and uses
        // containsAll.
        TestEnv.waitUntil(() -> calls.size() == 2);
        assertTrue(calls.containsAll(Arrays.asList("onLoaded: HdAdData", "onError: 互动广告不存在: 31")));
    }

    @Test
    public void countdownTicksEachSecondPausesResumesAndStops() {
        List<Integer> values = new ArrayList<>();
        // Each value the presenter renders is appended to values.
        CountdownPresenter presenter = new CountdownPresenter(values::add);
        presenter.bindAdPlan(JSON.parseObject("{awardTime: 3}", AdPlanDto.class));
        presenter.startCountdown();
        idle(1);
        presenter.pauseCountdown();
        idle(3);
        presenter.startCountdown();
        idle(4);
        // Trace: start shows 3, and one second gives 2. The pause holds through three seconds, the
        // second start resumes without repeating 2, and four more seconds give 1 and 0 with
        // nothing below 0.
        assertEquals(Arrays.asList(3, 2, 1, 0), values);

        presenter.bindAdPlan(JSON.parseObject("{awardTime: 3}", AdPlanDto.class));
        presenter.startCountdown();
        idle(1);
        presenter.stopCountdown();
        presenter.startCountdown();
        idle(3);
        // Rebinding starts again from 3, and one second gives 2. After stop, the next start adds
        // nothing in three seconds, so stop ends the run rather than pausing it.
        assertEquals(Arrays.asList(3, 2, 1, 0, 3, 2), values);
    }

    private void load(String position) {
        events.clear();
        // Each load gets a fresh worker with the recording listener, then waits for the first
        // event, whether loaded or failed.
        worker = new AdWorker(activity, new unnamed.AdSourceInfo(position), null, record(IAdListener.class, events));
        worker.load();
        TestEnv.waitUntil(() -> !events.isEmpty());
    }

    /**
     * Loads and shows the video of a position; the player prepares after the delay (-1: never).
     */
    private void showVideo(String position, String video, int preparationDelay) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(30_000, preparationDelay));
        load(position);
        worker.show();
        // Runs pending main-looper work before and after faking the surface.
        idle(0);
        createSurface();
        idle(0);
    }

    /**
     * Tells the video view's surface callbacks that its surface was created.
     */
    private void createSurface() {
        SurfaceView surface = activity.findViewById(R.id.surfaceView);
        // The fake holder's registered callbacks are called by hand, since no real surface is ever
        // created.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    private View videoView() {
        // The video view is the parent of the element with id video.
        return (View) activity.findViewById(R.id.video).getParent();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by that many seconds, running each task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A listener that records the names of the methods called, with a first argument if any.
     */
    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // args is null for a method without parameters, which gives just the name. Every
            // proxied call returns null.
            calls.add(method.getName() + (args == null ? "" : ": " + args[0]));
            return null;
        });
    }
}
