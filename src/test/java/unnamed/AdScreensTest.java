/*
 * Drives four SDK screens under Robolectric: the resident notification, the lock screen opened
 * when an activity returns to the foreground, the outside plaque activity and the daily exit tip.
 * The tests that need it start the backend server through TestEnv or TestAds, then act through
 * clicks, broadcasts and activity lifecycle steps, and read results from shadows: posted
 * notifications, the queue of started activity intents, the latest dialog and SharedPreferences.
 * Sensors tracking is observed by a callback that copies one property of one named event into the
 * tracked list. Waits go through TestEnv.waitUntil, which idles the main looper between checks.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.obraren.sceneadsdk.lockscreen.LockScreenActivity;
import com.obraren.sceneadsdk.outsideAd.tableplaque.OutsideAdTablePlaqueActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import testing.Recorder;
import testing.TestAds;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the property values the callback from track adds, in arrival order; the tests check
     * its size, order and contents.
     */
    private final List<String> tracked = Collections.synchronizedList(new ArrayList<>());

    /**
     * Both branches return true: other events short-circuit on the left of the OR, and List.add
     * returns true for the chosen one. optString adds an empty string when the property is absent,
     * which still counts towards the size checked in waits.
     */
    private void track(String event, String property) {
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> !name.equals(event) || tracked.add(properties.optString(property)));
    }

    /**
     * Inflates the RemoteViews of the first notification the shadow NotificationManager holds into
     * a new FrameLayout, so each call reads the current content. With no notification posted,
     * get(0) throws, which fails any wait that calls it.
     */
    private View notice() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentView.apply(app, new FrameLayout(app));
    }

    private String text(int id) {
        return ((TextView) notice().findViewById(id)).getText().toString();
    }

    /**
     * Sends the notification's content PendingIntent, as a tap on it would.
     */
    private void clickNotice() throws Exception {
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
    }

    @Test
    public void noticeShowsTheBalanceOrTheBackendsContentAndHandsOnClicks() throws Exception {
        // First half: a bean fetched from the backend with jumpUrl "wheel" must show the title
        // prefix with the server account's coin count, and a click must refresh that count and
        // hand "wheel" to the jump consumer. Second half: type 2 with a JSON webview jump must
        // show the bean's own texts and icon and open a page.
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        track("resident_notice", "state_action");
        Recorder<NotificationBean> fetched = new Recorder<>();
        AdNotificationRepository.getInstance(app).fetchNotification(fetched);
        NotificationBean bean = fetched.await();
        bean.getNbarObject().setJumpUrl("wheel");
        List<String> jumps = new ArrayList<>();
        ResidentNotice.getInstance(app).showNotice(bean, jumps::add);
        // Waits rather than asserts, since the title is checked against the server's account only
        // after the main looper has run.
        TestEnv.waitUntil(() -> text(R.id.tv_title).equals("我的现金豆:" + server.account.coins));
        // Raising the server's coins between show and click proves the click fetches the balance
        // again instead of reusing the first value.
        server.account.coins += 5;
        clickNotice();
        TestEnv.waitUntil(() -> text(R.id.tv_title).equals("我的现金豆:" + server.account.coins));
        assertEquals("[wheel]", jumps.toString());

        // A 4x4 PNG in the cache directory gives the icon URL a local file, so loading the icon
        // reads no network.
        File icon = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Type 2 is expected to show title, content and button text from the bean (checked below),
        // and jumpType 1 with this JSON to start an activity carrying htmlUrl instead of calling
        // the consumer.
        bean.getNbarObject().setType(2);
        bean.getNbarObject().setJumpType(1);
        bean.getNbarObject().setJumpUrl("{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"http://127.0.0.1/page\"}}");
        bean.getNbarObject().setIconUrl("file://" + icon.getPath());
        ResidentNotice.getInstance(app).showNotice(bean, jumps::add);
        TestEnv.waitUntil(() -> ((ImageView) notice().findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        NotificationBean.NbarObject bar = bean.getNbarObject();
        assertEquals(bar.getTitle() + bar.getContent() + bar.getBtnText(), text(R.id.tv_title) + text(R.id.tv_message) + text(R.id.tv_btn));
        clickNotice();
        // Four values: a show and a click from each half, in that order, as the final assertion
        // spells out.
        TestEnv.waitUntil(() -> tracked.size() == 4);
        // getNextStartedActivity pops the oldest intent not yet taken, here the one the click
        // started.
        assertEquals("http://127.0.0.1/page", shadowOf(app).getNextStartedActivity().getStringExtra("htmlUrl"));
        assertEquals("[展示, 点击, 展示, 点击]", tracked.toString());
    }

    /**
     * Sends the host through pause, stop, restart and resume, as leaving the app and coming back
     * would, then pops the next started intent. Gives the short class name joined to key_ad_style
     * (0 when absent), e.g. ".lockscreen.LockScreenActivity" and 3, or null when nothing started.
     */
    private String lockScreenStarted(ActivityController<Activity> host) {
        host.pause().stop().restart().resume();
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName() + intent.getIntExtra("key_ad_style", 0);
    }

    @Test
    public void lockScreenOpensInTheForegroundAfterIntervalAndProtectionUpToTheDaysNumber() throws Exception {
        // Sets Robolectric's simulated SystemClock to the wall clock, so times taken from it and
        // from System.currentTimeMillis start level before the real sleeps below.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Values are put into the backend's SDK config before init, so the SDK reads them on its
        // config fetch.
        JSONObject config = TestEnv.startBackend().core.sdkConfig;
        config.put("openLockScreen", true).put("adEject", true).put("lockScreenInterval", 1).put("lockScreenProtect", 1).put("lockScreenNumber", 3);
        try {
            TestAds.initSdk(TestAds.mintegralParams());
            TestEnv.waitUntil(() -> SdkConfigController.getInstance(app).getLocalConfigBean().isOpenLockScreen());
            assertNull(shadowOf(app).getNextStartedActivity());
            // key_auto_pop_ad_times stores the date and the day's count as "date#count"; a count
            // of 3 equals lockScreenNumber, so setting up the host must start nothing.
            SharedPreferences prefs = app.getSharedPreferences("scenesdkother", 0);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            prefs.edit().putString("key_auto_pop_ad_times", today + "#3").apply();
            ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
            assertNull(shadowOf(app).getNextStartedActivity());
            // Count 1 is under the limit: the next foreground return opens the lock screen with ad
            // style 3 and raises the stored count to 2.
            prefs.edit().putString("key_auto_pop_ad_times", today + "#1").apply();
            assertEquals(".lockscreen.LockScreenActivity3", lockScreenStarted(host));
            assertEquals(today + "#2", prefs.getString("key_auto_pop_ad_times", null));
            // A second return right away opens nothing, inside the 1-unit interval.
            assertNull(lockScreenStarted(host));
            // Sleeping 1100 ms moves past the interval; the screen-off broadcast right after is
            // expected to block the next return, and after another 1100 ms the lock screen opens
            // again.
            Thread.sleep(1100);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(getMainLooper()).idle();
            assertNull(lockScreenStarted(host));
            Thread.sleep(1100);
            assertEquals(".lockscreen.LockScreenActivity3", lockScreenStarted(host));
        } finally {
            // Takes these keys out of the shared config object in every outcome, so they do not
            // reach later config fetches served from it.
            config.remove("openLockScreen");
            config.remove("lockScreenInterval");
        }
        // Built directly, the lock screen shows an ad dialog and is expected to finish once its
        // close button is clicked.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_close).performClick();
        TestEnv.waitUntil(lockScreen::isFinishing);
    }

    @Test
    public void plaqueShowsPosition513IgnoresBackAndClosesWithTheAdOrItsFailure() {
        // With the Mintegral params, the plaque is expected to show a Mintegral ad whose title
        // names the plaque unit, ignore Back, and finish on close while tracking sourceActivity
        // "4".
        BackendServer server = TestAds.initSdk(TestAds.mintegralParams());
        track("scene_event", "sourceActivity");
        OutsideAdTablePlaqueActivity plaque = Robolectric.buildActivity(OutsideAdTablePlaqueActivity.class).setup().get();
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mintegral 广告 mtg-plaque-unit", ((TextView) dialog.findViewById(R.id.native_ad_title)).getText().toString());
        plaque.onBackPressed();
        assertFalse(plaque.isFinishing());
        dialog.findViewById(R.id.native_ad_close).performClick();
        // Waits for both, since the tracked value and the finish need not land in the same looper
        // pass.
        TestEnv.waitUntil(() -> plaque.isFinishing() && tracked.contains("4"));

        // failNext makes the next request to position 513 answer status 500, so a new plaque gets
        // no ad and must finish on its own.
        server.failNext("/scenead_config_service/api/ad/position/513", 500, "无广告");
        OutsideAdTablePlaqueActivity failed = Robolectric.buildActivity(OutsideAdTablePlaqueActivity.class).setup().get();
        TestEnv.waitUntil(failed::isFinishing);
    }

    @Test
    public void exitTipShowsOncePerDayAndModuleWhileAwardsRemainAndTheSwitchIsOn() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Sequence checked: switch off gives false; switch 1 with 0 awards gives false; 2 awards
        // gives true and a tip naming 2; a second call for the same module gives false; Leave
        // finishes the activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        // nanoTime makes the module name new on each run, so no stored once-per-day mark from an
        // earlier run hides the tip.
        bean.setModuleName("exit" + System.nanoTime());
        bean.setUsableAwardCount(2);
        assertFalse(DayRewardExitChecker.shouldShowExitTip(activity, bean));
        bean.setExitPopupSwitch(1);
        bean.setUsableAwardCount(0);
        assertFalse(DayRewardExitChecker.shouldShowExitTip(activity, bean));
        bean.setUsableAwardCount(2);
        assertTrue(DayRewardExitChecker.shouldShowExitTip(activity, bean));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("今天还有2次奖励可以领取，确定要离开吗？", ((TextView) tip.findViewById(R.id.tv_exit_tip)).getText().toString());
        assertFalse(DayRewardExitChecker.shouldShowExitTip(activity, bean));
        tip.findViewById(R.id.btn_leave).performClick();
        assertTrue(activity.isFinishing());
    }
}
