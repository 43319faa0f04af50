/*
 * Runs the game app's jobs through GameRunner, which starts AppActivity with the backend, calls
 * AndroidUtil's static methods by name and records each event, screen, toast, permission and ad
 * upload as a line of output. Each test gets a fresh runner and activity, and the activity is
 * taken through pause, stop and destroy afterwards. Most checks compare the exact lines a call
 * produced, so both extra lines and missing lines fail.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The game app's jobs, each started from AppActivity with the script's call. Runs in a JVM of its
 * own (see pom.xml), as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private GameRunner game;

    @Before
    public void setUp() {
        // A new runner starts the backend, sets the Android ID, sets up AppActivity and settles
        // before each test.
        game = new GameRunner();
    }

    @After
    public void tearDown() {
        // The lifecycle is ended in order so that the next test's activity starts fresh.
        game.controller.pause().stop().destroy();
    }

    private List<String> after(String call) throws Throwable {
        // Output is cleared first, so only this call's lines are returned. The returned list is
        // the runner's own, so it must be compared before the next call clears it.
        game.output.clear();
        game.call(call);
        return game.output;
    }

    private static String event(String name, String data) {
        // This is the line the bridge prints when the game's eventReceiver gets an event, with the
        // name and data in single quotes.
        return "game <- AndroidUtil.eventReceiver('" + name + "','" + data + "')";
    }

    @Test
    public void startsTheSdkAndTheSplashAdShowsAndGoes() {
        assertEquals(game.activity.getApplication(), SceneAdSdk.getApplication());
        assertEquals("mtg-app-1", SceneAdSdk.getParams().getMobvistaAppId());
        // Once start-up has settled, the splash container is hidden and one show on position 1 has
        // been uploaded.
        assertEquals(View.GONE, AndroidUtil.Instance.mSplashFrameLayout.getVisibility());
        assertTrue(game.output.contains("ad shown: position 1 (mobvista)"));
    }

    @Test
    public void rewardVideoLoadsThenShowsWithItsEvents() throws Throwable {
        AndroidUtil.Instance.mRewardVideoAdWorker = null;
        // With no worker, showing does nothing, so no line appears.
        assertEquals(Arrays.asList(), after("RewardVideoAdShow"));
        assertEquals(Arrays.asList(event("onVideoAdLoaded", "")), after("loadRewardVideoAd 5"));
        // A loaded video reports its events in this order, and the show upload comes last.
        assertEquals(Arrays.asList(event("onVideoAdShowed", ""), event("onVideoFinish", ""),
                event("onRewardFinish", ""), event("onVideoAdClosed", ""), "ad shown: position 5 (mobvista)"),
                after("RewardVideoAdShow"));

        AndroidUtil.Instance.mRewardVideoAdWorker = null;
        // A fresh worker for position 8 fails to load, and the failure reason is passed to the
        // game.
        assertEquals(Arrays.asList(event("onVideoAdFailed", "unit id is empty")), after("RewardVideoAd 8"));
    }

    @Test
    public void fullVideoAndInteractionAdsLoadAndShow() throws Throwable {
        // The argument picks the ad position, so each call uploads one show on that position.
        assertEquals(Arrays.asList("ad shown: position 5 (mobvista)"), after("FullVideoAd 5"));
        assertEquals(Arrays.asList("ad shown: position 3 (mobvista)"), after("InteractionAd 3"));
    }

    @Test
    public void feedAdShowsInItsContainerAndHides() throws Throwable {
        for (String kind : new String[]{"FeedAd", "FeedSelfAd"}) {
            // Both feed kinds show on position 4 whatever their argument, and each is checked
            // visible and then hidden again.
            assertEquals(Arrays.asList("ad shown: position 4 (mobvista)"), after(kind + " 1"));
            assertEquals(View.VISIBLE, AndroidUtil.Instance.mFeedFrameLayout.getVisibility());
            assertEquals(View.VISIBLE, AndroidUtil.Instance.mCloseBtn.getVisibility());
            assertTrue(game.activity.findViewById(R.id.native_ad_title).isShown());
            game.call(kind + "Hide");
            assertEquals(View.GONE, AndroidUtil.Instance.mFeedFrameLayout.getVisibility());
            assertEquals(View.GONE, AndroidUtil.Instance.mCloseBtn.getVisibility());
        }
    }

    @Test
    public void addCashBeanChangesTheBalanceAndTellsTheGame() throws Throwable {
        int coins = BackendServer.get().account.coins;
        List<String> events = after("addCashBean 50 3 note");
        assertEquals(coins + 50, BackendServer.get().account.coins);
        // Adding coins sends two events: the amount added, then the new balance.
        assertEquals(Arrays.asList(event("onAddCoinSucceed", "50"), event("onCoinChanged", String.valueOf(coins + 50))), events);
        assertEquals(Arrays.asList(event("userStateReturned", String.valueOf(coins + 50))), after("getCoinInfo"));
        try {
            // A non-numeric amount throws from AndroidUtil itself, because call rethrows the
            // invoked method's exception, and the balance stays as it was.
            game.call("addCashBean fifty 3 note");
            throw new AssertionError("no NumberFormatException");
        } catch (NumberFormatException expected) {
            assertEquals(coins + 50, BackendServer.get().account.coins);
        }
    }

    @Test
    public void loginSendsTheAndroidIdAndWeChatIsNotSignedIn() throws Throwable {
        // Login sends the Android ID the runner stored in the system settings.
        assertEquals(Arrays.asList(event("loginsuccess", "a1b2c3d4e5f60789")), after("login"));
        // No WeChat sign-in exists, so binding only shows the failure toast.
        assertEquals(Arrays.asList("toast: 提现登录失败"), after("bindWXFun"));
    }

    @Test
    public void jumpsOpenTheirPages() throws Throwable {
        // Each jump records a started screen whose extras carry the page's htmlUrl or title.
        assertTrue(after("jumpFruitGame").get(0).contains("htmlUrl=http://127.0.0.1:18423/scenead_frontend_service/common?funid=18&appid=1"));
        assertTrue(after("jumpScrapingCardGame").get(0).contains("funid=20&appid=1&page_entry_source=3"));
        assertTrue(after("jumpIdiomAnswerGame").get(0).contains("funid=32&appid=1"));
        assertTrue(after("withdrawal").get(0).contains("htmlUrl=http://127.0.0.1:18423/scenead-frontend/wallet/withdraw"));
        assertTrue(after("openpolicy").get(0).contains("title=隐私政策"));
        assertTrue(after("openAgreement").get(0).contains("title=用户协议"));
        // The wheel and idiom jumps start the SDK's own screens instead of a web page.
        assertTrue(after("jumpWheelGame").get(0).startsWith("screen: .support.functions.wheel.WheelActivity"));
        assertTrue(after("jumpIdiomGame").get(0).startsWith("screen: .support.functions.idiom_answer.IdiomAnswerActivity"));
    }

    @Test
    public void grantedPermissionsReportTheActivationOnce() throws Throwable {
        // The runner grants each request. The first permission alone reports no activation, but
        // the second one does.
        assertEquals(Arrays.asList("permission asked: android.permission.READ_PHONE_STATE (1), granted"), after("checkPermission"));
        assertEquals(Arrays.asList("permission asked: android.permission.WRITE_EXTERNAL_STORAGE (3), granted",
                "activation reported"), after("checkPermission2"));
        game.output.clear();
        game.controller.pause().resume();
        game.settle();
        // Pausing and resuming after both grants reports nothing, so the activation goes out only
        // once.
        assertEquals(Arrays.asList(), game.output);
    }

    @Test
    public void eventTextReachesTheScriptEscaped() {
        game.output.clear();
        AndroidUtil.handlerMessageToGame("a'b", "c\\d\ne");
        game.settle();
        // A quote is escaped with a backslash, a backslash is doubled and a newline becomes
        // backslash-n, so the text fits inside the script's single-quoted string.
        assertEquals(Arrays.asList(event("a\\'b", "c\\\\d\\ne")), game.output);
    }
}
