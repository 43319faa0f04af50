/*
 * Covers the lucky wheel screen and its two reward dialogs against a backend whose draw counts,
 * owed extra rewards and red-packet time the tests set. The wheel test opens WheelActivity from
 * the launcher's intent, draws, doubles and runs into the daily limit. The dialog tests build
 * ExtraRewardDialog and RedPacketDialog over a plain Activity and make video loads on ad position
 * 5 fail or succeed. Amounts are read back from the backend's balance, so the expected texts hold
 * whatever prize is drawn.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import testing.TestAds;
import testing.TestEnv;
import unnamed.SdkEntryLauncher;
import unnamed.WheelController;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    private static final String POSITION = "/scenead_config_service/api/ad/position/5";

    /**
     * Mintegral params let the reward videos load from ad position 5.
     */
    private final BackendServer server = TestAds.initSdk(TestAds.mintegralParams());

    /**
     * The dialogs need a live Activity to attach to, and one is set up for each test instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    @Test
    public void wheelShowsThePrizesAndDrawsThem() {
        SdkEntryLauncher.openWheel(RuntimeEnvironment.getApplication());
        // The wheel screen is built from the intent openWheel started, so it gets the same extras
        // as in the app.
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = wheel.getWindow().getDecorView();
        // Prizes arrive asynchronously, and an empty prize text means they have not loaded yet.
        TestEnv.waitUntil(() -> !text(root, R.id.prizes).isEmpty());
        assertEquals("10 / 20 / 50 / 100 / 200 / 500", text(root, R.id.prizes));

        // With one draw already used, the draw below makes two, so the remaining count shown is
        // lotteryLimit - 2.
        server.wheel.draws = 1;
        int coins = server.account.coins;
        int drawn = WheelController.getInstance(wheel).getDrawCount();
        click(root, R.id.draw_button);
        TestEnv.waitUntil(() -> !text(root, R.id.result).isEmpty());
        // The prize is taken from the balance change, because the drawn amount is random.
        int prize = server.account.coins - coins;
        assertEquals("恭喜获得" + prize + "现金豆", text(root, R.id.result));
        assertEquals("剩余抽奖次数：" + (server.wheel.lotteryLimit - 2), text(root, R.id.lottery_count));
        assertEquals(drawn + 1, WheelController.getInstance(wheel).getDrawCount());

        click(root, R.id.double_button);
        TestEnv.waitUntil(() -> text(root, R.id.result).startsWith("翻倍"));
        // Doubling grants the same prize again, so the balance ends at coins + 2 * prize.
        assertEquals("翻倍成功，再得" + prize + "现金豆", text(root, R.id.result));
        assertEquals(coins + 2 * prize, server.account.coins);

        // Setting draws to the limit makes the backend refuse the next draw, and the local draw
        // count must not rise.
        server.wheel.draws = server.wheel.lotteryLimit;
        click(root, R.id.draw_button);
        TestEnv.waitUntil(() -> text(root, R.id.result).equals("抽奖失败"));
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(drawn + 1, WheelController.getInstance(wheel).getDrawCount());
        server.wheel.draws = 0;
    }

    /**
     * A draw's extra reward is claimed by the video's end or failure: a failed video claims it, a
     * finished one after that is refused, as none is owed.
     */
    @Test
    public void extraRewardIsClaimedByTheVideosEndOrFailure() {
        String claim = "/scenead_core_service/api/turntable/extConfig/5";
        int coins = server.account.coins;
        server.wheel.extRewardsOwed = 1;
        // With the video load failing, the dialog claims the owed reward at once, and it credits
        // 100 coins.
        server.failNext(POSITION, 500, "广告位不可用");
        ExtraRewardDialog failed = new ExtraRewardDialog(activity);
        failed.show();
        View root = failed.getContentView();
        TestEnv.waitUntil(() -> !text(root, R.id.result).isEmpty());
        assertEquals("恭喜获得100现金豆", text(root, R.id.result));
        assertEquals(coins + 100, server.account.coins);
        failed.dismiss();

        ExtraRewardDialog played = new ExtraRewardDialog(activity);
        played.show();
        // The second dialog's video loads and shows its reward dialog, which must be the newest
        // dialog.
        TestEnv.waitUntil(() -> played.rewardDialog.isShowing());
        assertEquals(played.rewardDialog, ShadowDialog.getLatestDialog());
        ((AlertDialog) played.rewardDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitUntil(() -> !text(played.getContentView(), R.id.result).isEmpty());
        // The one owed reward was already claimed, so this claim is refused.
        assertEquals("领取失败，请稍后再试", text(played.getContentView(), R.id.result));
        // Both dialogs called the claim endpoint once each.
        assertEquals(2, server.calls(claim).size());
    }

    @Test
    public void redPacketCountsDownTheBackendsTimeAndItsVideoClaimsTheCoins() {
        server.wheel.redPacketSeconds = 5;
        RedPacketDialog dialog = new RedPacketDialog(activity);
        dialog.show();
        View root = dialog.getContentView();
        // The countdown is taken from the backend, so the test waits until the field holds its 5
        // seconds.
        TestEnv.waitUntil(() -> dialog.countdown == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of main-looper time takes the countdown from 5 to 4.
        assertEquals("4秒后拆开红包", text(root, R.id.content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the remaining seconds have run out, the button that plays the video appears.
        assertEquals(View.VISIBLE, root.findViewById(R.id.double_button).getVisibility());

        int loads = server.calls(POSITION).size();
        server.failNext(POSITION, 500, "广告位不可用");
        click(root, R.id.double_button);
        click(root, R.id.double_button);
        // isRequesting blocks the second click while the first load is pending, so only one load
        // is made.
        TestEnv.waitUntil(() -> !dialog.isRequesting);
        assertEquals("奖励还未准备好，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failed load shows the not-ready toast.
        assertEquals(loads + 1, server.calls(POSITION).size());

        int coins = server.account.coins;
        int packets = server.wheel.redPackets;
        click(root, R.id.double_button);
        TestEnv.waitUntil(() -> !text(root, R.id.result).isEmpty());
        assertEquals("恭喜获得" + (server.account.coins - coins) + "现金豆", text(root, R.id.result));
        // A loaded video claims the packet: the balance change is the shown amount and the backend
        // counts one more packet.
        assertEquals(packets + 1, server.wheel.redPackets);
        dialog.dismiss();

        server.wheel.redPacketSeconds = 0;
        RedPacketDialog atOnce = new RedPacketDialog(activity);
        atOnce.show();
        // A time of 0 makes the packet openable at once, without a countdown.
        TestEnv.waitUntil(() -> atOnce.countdown == 0);
        assertEquals("红包可以拆开了", text(atOnce.getContentView(), R.id.content));
        server.wheel.redPacketSeconds = 3;
    }
}
