/*
 * Drives the SDK's controllers against the local BackendServer that TestEnv.initSdk gives for the
 * params, and checks both what the controllers report and the server's own state (coins, draw
 * counts, answer counts, recorded calls). Controller results arrive as events: events.waitFor(n)
 * gives a string, checked against values such as "1,3", whose last number is the awaited code n,
 * and events.seen holds the data of the last event. Callback results go through a Recorder, whose
 * await gives the value and whose fail holds a failure message. Waiting is needed because every
 * request answers asynchronously.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.GetExtraRewardResultBean;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelLotteyDarwBean;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

/**
 * The SDK's requests against the backend stand-in, each through its controller.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SceneAdParams params = new SceneAdParams();
    private final BackendServer server = TestEnv.initSdk(params);
    private final Recorder<Object> events = Recorder.events();

    @Test
    public void wheelDrawsAPrizeAndClaimsRewardsOnce() {
        WheelController wheel = WheelController.getInstance(app);
        wheel.requestWheelData();
        assertEquals("1,3", events.waitFor(3));
        // Baselines are read first so the checks stay relative to whatever earlier requests left
        // on the server.
        int draws = server.wheel.draws, count = wheel.getDrawCount(), coins = server.account.coins;
        wheel.requestLotteryDraw();
        assertEquals("4,6", events.waitFor(6));
        assertTrue(events.seen.getData() instanceof WheelLotteyDarwBean);
        assertEquals(draws + 1, server.wheel.draws);
        assertEquals(count + 1, wheel.getDrawCount());
        // The prize is the coin difference the draw made, for example 20 if the balance went from
        // 100 to 120.
        int prize = server.account.coins - coins;

        // Doubling the latest draw adds the prize once more, so the balance ends at coins + 2 ×
        // prize (100 + 40 = 140 in that example); a second doubling of the same draw ends on code
        // 11 instead of 12.
        wheel.requestDoubleReward(server.wheel.draws, 1, 1);
        assertEquals("10,12", events.waitFor(12));
        assertEquals(coins + 2 * prize, server.account.coins);
        wheel.requestDoubleReward(server.wheel.draws, 1, 1);
        assertEquals("10,11", events.waitFor(11));
        // One owed wheel reward lets the first claim end on code 9, while the second ends on 8.
        server.wheel.extRewardsOwed = 1;
        wheel.requestWheelReward(5);
        assertEquals("7,9", events.waitFor(9));
        wheel.requestWheelReward(5);
        assertEquals("7,8", events.waitFor(8));

        // With the limit equal to the draws already made, the next draw ends on code 5 instead of
        // 6.
        server.wheel.lotteryLimit = server.wheel.draws;
        wheel.requestLotteryDraw();
        assertEquals("4,5", events.waitFor(5));
        // Raising the limit again before the click ad reward; its result is shown only as a toast,
        // so the test polls the latest toast text.
        server.wheel.lotteryLimit += 50;
        wheel.requestClickAdReward();
        TestEnv.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("恭喜点击广告获得20"));
    }

    @Test
    public void idiomRightAnswersEarnCoinsAndExtraRewards() {
        IdiomAnswerApi api = IdiomAnswerApi.getInstance(app);
        // fetchHomeData takes no callback here, so the test polls until the controller reports the
        // interval set on the server.
        server.idiom.adShowInterval = 5;
        api.fetchHomeData(null);
        TestEnv.waitUntil(() -> api.getAdShowInterval() == 5);
        int answered = api.getAnswerCount(), correct = api.getCorrectCount(), coins = server.account.coins;
        AnswerResultData right = submit(api, true);
        // A right answer awards 50 coins, and the next subject matches the server's current one.
        assertEquals(50, right.getAwardCoin());
        assertEquals(server.idiom.subjectId, right.getNextIdiomSubject().getIdiomSubjectId());
        Recorder<Integer> doubled = new Recorder<>();
        api.rewardDouble(doubled);
        assertEquals(Integer.valueOf(50), doubled.await());
        // Doubling returns another 50, so the balance rises 100 in total.
        assertEquals(coins + 100, server.account.coins);
        // A wrong answer awards 0 yet still counts as answered, so the counts rise by 2 and by 1.
        assertEquals(0, submit(api, false).getAwardCoin());
        assertEquals(answered + 2, api.getAnswerCount());
        assertEquals(correct + 1, api.getCorrectCount());

        // Level 3 needs 3 × 3 = 9 right answers on the server, so the claim fails with code 2 and
        // the server's message as a toast.
        api.receiveExtraReward(3);
        assertEquals("2", events.waitFor(2));
        assertEquals("答对9题才能领取", ShadowToast.getTextOfLatestToast());
        // Three right answers meet level 1's need of 1 × 3, so its claim then ends on code 1.
        while (server.idiom.correct < 3) {
            submit(api, true);
        }
        api.receiveExtraReward(1);
        assertEquals("1", events.waitFor(1));
        assertEquals(1, ((GetExtraRewardResultBean) events.seen.getData()).getLevel());
    }

    private AnswerResultData submit(IdiomAnswerApi api, boolean right) {
        // The id is read from the server each time, because the server refuses an id other than
        // its current subject; "错" is none of the subjects' answers.
        int id = server.idiom.subjectId;
        Recorder<AnswerResultData> result = new Recorder<>();
        api.submitAnswer(id, right ? server.idiom.answerOf(id) : "错", result);
        return result.await();
    }

    @Test
    public void signInAndConfirmationDoubleOnce() {
        SignDialogController signIn = SignDialogController.getInstance(app);
        // Clearing the last sign-in lets the first request end on code 1; the repeat ends on code
        // 2.
        server.signIn.lastSignIn = null;
        int coins = server.account.coins;
        signIn.requestSignIn();
        assertEquals("0,1", events.waitFor(1));
        signIn.requestSignIn();
        assertEquals("0,2", events.waitFor(2));
        signIn.requestShowAd(7);
        assertEquals("0,1", events.waitFor(1));
        // Exactly one isShowAd call is recorded for position 7.
        assertEquals(1, server.calls("/scenead_config_service/api/ad/isShowAd/7").size());

        WinningDialogController winning = WinningDialogController.getInstance(app);
        winning.signInDouble("{\"coin\":30}");
        assertEquals("0,1", events.waitFor(1));
        // The balance check covers the sign-in and the doubling together: 130 more than before.
        assertEquals(coins + 130, server.account.coins);
        // Without a coin field, the doubling ends on code 2.
        winning.signInDouble("{}");
        assertEquals("0,2", events.waitFor(2));
    }

    @Test
    public void withdrawalNeedsTheBalance() {
        WithdrawController controller = WithdrawController.getInstance(app);
        // With 1500 coins the first withdrawal takes 1000 and leaves 500; the second is refused
        // since 500 < 1000, so the balance stays 500.
        server.account.coins = 1500;
        controller.requestWithdraw();
        assertEquals("1,2", events.waitFor(2));
        assertEquals("提现成功，已扣除1000金币", ((WithdrawBean) events.seen.getData()).getMsg());
        assertEquals("提现成功，已扣除1000金币", ShadowToast.getTextOfLatestToast());
        controller.requestWithdraw();
        assertEquals("1,3", events.waitFor(3));
        assertEquals("余额不足，满1000金币才能提现", ShadowToast.getTextOfLatestToast());
        assertEquals(500, server.account.coins);
    }

    @Test
    public void notificationGivesTheBarOrTheFailure() throws Exception {
        server.account.notificationBar.put("title", "今日任务");
        Recorder<NotificationBean> result = new Recorder<>();
        AdNotificationRepository.getInstance(app).fetchNotification(result);
        assertEquals("今日任务", result.await().getNbarObject().getTitle());
        // Only the next call to this path fails, with status 500 and the given message, which
        // reaches the Recorder's fail field.
        server.failNext("/scenead_core_service/api/notificationBar/detailedInfo", 500, "服务繁忙");
        Recorder<NotificationBean> failed = new Recorder<>();
        AdNotificationRepository.getInstance(app).fetchNotification(failed);
        failed.await();
        assertEquals("服务繁忙", failed.fail);
    }

    @Test
    public void activationIsReportedOnceADayAfterAResumeAndBothPermissions() throws Exception {
        // The ANDROID_ID set here is what the server maps to the "huawei" channel.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server.account.channels.put("device-1", "huawei");
        String path = "/scenead_core_service/api/device/activate";
        // A baseline count, since the server's call log holds calls from earlier tests too.
        int calls = server.calls(path).size();
        ActivationReporter reporter = ActivationReporter.getInstance();
        reporter.onResumed();
        // Both permissions plus a resume are granted before the report is expected; the extra
        // resume comes while the first request is still unanswered.
        reporter.onPermissionGranted(1);
        reporter.onPermissionGranted(3);
        // resumed again before the answer
        reporter.onResumed();
        // The channel from the server's answer ends up in the params.
        TestEnv.waitUntil(() -> "huawei".equals(params.getActivityChannel()));
        reporter.onResumed();
        // A later resume with a pause must add no call: exactly one activation is reported.
        Thread.sleep(300);
        assertEquals(calls + 1, server.calls(path).size());
    }
}
