/*
 * Drives the idiom quiz screen opened from a game Activity against a backend whose subject, answer
 * and reward state the tests set. Helpers tap the right or a wrong option and wait for the result
 * dialog that follows. They close a dialog and let its delayed work run, and they count
 * interstitials requested on ad position 3. The backend's extRewarded set is filled before each
 * test and cleared after it, so only a test that clears it first can reach the extra reward.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.BackendServer;
import testing.TestAds;
import testing.TestEnv;
import unnamed.IdiomAnswerApi;
import unnamed.SdkEntryLauncher;

@RunWith(RobolectricTestRunner.class)
public class IdiomAnswerActivityTest {

    private static final String SUBMIT = "/scenead_core_service/api/idiom/submitAnswer";
    private static final String INTERACTION = "/scenead_config_service/api/ad/position/3";

    /**
     * Mintegral ad params let the interstitials and videos load from the backend's ad position.
     */
    private final BackendServer server = TestAds.initSdk(TestAds.mintegralParams());
    private Activity screen;

    {
        // no extra reward to claim unless a test clears them
        server.idiom.extRewarded.addAll(Arrays.asList(1, 2, 3));
    }

    @After
    public void tearDown() {
        server.idiom.extRewarded.clear();
    }

    /**
     * Opens the screen as the game does; the answer whose count is a multiple of interval needs a video.
     */
    private void open(int subjectId, int interval) {
        // The subject and the video interval are set before launch, because the screen asks the
        // backend for them when it opens.
        server.idiom.subjectId = subjectId;
        server.idiom.adShowInterval = interval;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkEntryLauncher.launchIdiomAnswer(game);
        // The quiz screen is built from the intent the launcher started, so it receives the same
        // extras as in the app.
        screen = Robolectric.buildActivity(IdiomAnswerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Options are filled in asynchronously once the subject arrives.
        TestEnv.waitUntil(() -> options().getChildCount() > 0);
    }

    private ViewGroup options() {
        return screen.findViewById(R.id.options);
    }

    private String topic() {
        return ((TextView) screen.findViewById(R.id.topic)).getText().toString();
    }

    private void tap(boolean right) {
        // The answer is looked up for the backend's current subject, which moves on after each
        // accepted answer.
        String answer = server.idiom.answerOf(server.idiom.subjectId);
        for (int i = 0; i < options().getChildCount(); i++) {
            TextView option = (TextView) options().getChildAt(i);
            // Comparing the equality with right picks the correct option when right is true and
            // the first wrong one otherwise. If no option matches, nothing is tapped.
            if (answer.equals(option.getText().toString()) == right) {
                option.performClick();
                return;
            }
        }
    }

    private Dialog answer(boolean right) {
        // The dialog shown before the tap is kept, so the wait ends only when a new dialog
        // appears.
        Dialog last = ShadowDialog.getLatestDialog();
        tap(right);
        TestEnv.waitUntil(() -> ShadowDialog.getLatestDialog() != last);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(Dialog page, int id) {
        page.findViewById(id).performClick();
    }

    private static void leave(Dialog page) {
        click(page, R.id.close);
        // One second of main-looper time runs the close button's delayed work before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(page.isShowing());
    }

    private void awaitInterstitials(int count) {
        TestEnv.waitUntil(() -> server.calls(INTERACTION).size() >= count);
        // Waiting for at least count and then asserting exactly count makes an extra interstitial
        // fail the test.
        assertEquals(count, server.calls(INTERACTION).size());
    }

    @Test
    public void launchOpensTheBackendsSubjectWithItsOptions() {
        open(2, 1000);
        // The blank in the topic is the missing character, and the interval of 1000 keeps the
        // video gate out of reach.
        assertEquals("画蛇添_", topic());
        assertEquals(4, options().getChildCount());
        assertEquals("脚", ((TextView) options().getChildAt(2)).getText().toString());
    }

    @Test
    public void answersShowTheirResultsAndTheNextSubject() {
        open(2, 1000);
        int submits = server.calls(SUBMIT).size(), coins = server.account.coins, ads = server.calls(INTERACTION).size();
        // A right tap fills the blank at once, before the result dialog arrives.
        tap(true);
        assertEquals("画蛇添足", topic());
        Dialog right = answer(true);
        // Only one submit follows both taps, so the tap on the already answered subject is not
        // sent again.
        assertEquals(submits + 1, server.calls(SUBMIT).size());
        assertEquals("回答正确，获得50现金豆", text(right, R.id.content));
        // A right answer is credited with 50 coins, and the topic moves to the backend's next
        // subject.
        assertEquals(coins + 50, server.account.coins);
        assertEquals("守株待_", topic());
        // ContinueCloseState: continue goes on, close leaves without an interstitial
        click(right, R.id.continue_button);
        assertFalse(right.isShowing());
        leave(answer(true));

        Dialog wrong = answer(false);
        assertEquals("回答错误", text(wrong, R.id.content));
        assertEquals(View.GONE, wrong.findViewById(R.id.double_button).getVisibility());
        assertTrue(wrong.findViewById(R.id.continue_button).isEnabled());
        leave(wrong);
        // Closing the wrong-answer dialog is what requests the interstitial.
        awaitInterstitials(ads + 1);

        server.failNext(SUBMIT, 500, "服务繁忙");
        Dialog failed = answer(true);
        // The backend's error message is shown as a toast, while the dialog asks for the answer
        // again and keeps continue disabled.
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals("提交失败，请重新作答", text(failed, R.id.content));
        assertFalse(failed.findViewById(R.id.continue_button).isEnabled());
        // The topic stays on the failed subject, so the retry below answers the same one.
        assertEquals("一_千金", topic());
        leave(failed);
        // Closing after a failed submit also requests an interstitial.
        awaitInterstitials(ads + 2);
        assertEquals("回答正确，获得50现金豆", text(answer(true), R.id.content));
    }

    @Test
    public void everyIntervalTheNextAnswerNeedsAVideo() {
        IdiomAnswerApi api = IdiomAnswerApi.getInstance(RuntimeEnvironment.getApplication());
        // By open's rule, an interval one more than the current answer count makes the next answer
        // the one that needs a video. With a count of 7, the interval is 8 and the 8th answer is
        // gated.
        open(1, api.getAnswerCount() + 1);
        int ads = server.calls(INTERACTION).size();
        Dialog page = answer(false);
        leave(page);
        awaitInterstitials(ads + 1);
        // The gated answer leaves a toast asking the player to watch the video first.
        assertEquals("请观看视频结束后继续答题", ShadowToast.getTextOfLatestToast());
        int submits = server.calls(SUBMIT).size();
        tap(true);
        // A tap while gated brings back the result dialog instead of submitting.
        assertTrue(page.isShowing());
        click(page, R.id.continue_button);
        // Continue plays the video, and the dialog closes once it ends.
        TestEnv.waitUntil(() -> !page.isShowing());
        assertEquals("回答正确，获得50现金豆", text(answer(true), R.id.content));
        // Only the answer after the video is submitted, so the count rises by one.
        assertEquals(submits + 1, server.calls(SUBMIT).size());
    }

    @Test
    public void reachedExtraRewardIsClaimedOnTheGiftPageAndAnAwardDoubles() {
        // An empty extRewarded set and two correct answers let the next right answer reach the
        // extra reward.
        server.idiom.extRewarded.clear();
        server.idiom.correct = 2;
        open(1, 1000);
        int ads = server.calls(INTERACTION).size();
        Dialog gift = answer(true);
        // The reward dialog offers the gift on its continue button.
        assertEquals("领取礼包", text(gift, R.id.continue_button));
        leave(gift);
        awaitInterstitials(ads + 1);

        Dialog page = answer(true);
        int coins = server.account.coins;
        server.failNext("/scenead_core_service/api/idiom/rewardDouble", 500, "服务繁忙");
        // The first double fails through failNext and leaves the button usable, so the second
        // click succeeds and adds 50 coins.
        click(page, R.id.double_button);
        TestEnv.waitUntil(() -> text(page, R.id.content).equals("翻倍失败，请稍后再试"));
        click(page, R.id.double_button);
        TestEnv.waitUntil(() -> text(page, R.id.content).equals("翻倍成功，获得50现金豆"));
        assertEquals(coins + 50, server.account.coins);

        server.failNext("/scenead_core_service/api/idiom/extReward", 500, "服务繁忙");
        click(page, R.id.continue_button);
        // The extra reward follows the same pattern, and after it is claimed the balance shows
        // both rewards, 50 + 100 = 150.
        TestEnv.waitUntil(() -> text(page, R.id.content).equals("领取失败，请稍后再试"));
        click(page, R.id.continue_button);
        TestEnv.waitUntil(() -> text(page, R.id.content).equals("领取成功，获得100现金豆"));
        assertEquals(coins + 150, server.account.coins);
        // Once the gift is claimed, the button goes back to continuing the quiz and closes the
        // dialog.
        assertEquals("继续答题", text(page, R.id.continue_button));
        click(page, R.id.continue_button);
        assertFalse(page.isShowing());
    }
}
