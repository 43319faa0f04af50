package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelDataBean;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetRedPacketReward;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetReward;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelLotteyDarwBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class WheelControllerTest {

    private BackendServer server;
    private WheelController wheel;
    private final Recorder<Object> events = Recorder.events();

    @Before
    public void setUp() {
        server = TestEnv.initSdk(new SceneAdParams());
        wheel = WheelController.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drawsAPrizeAndClaimsRewards() {
        wheel.requestWheelData();
        assertEquals("1,3", events.waitFor(3));
        assertTrue(events.seen.getData() instanceof WheelDataBean);

        int draws = server.wheel.draws, count = wheel.getDrawCount(), coins = server.account.coins;
        wheel.requestLotteryDraw();
        assertEquals("4,6", events.waitFor(6));
        assertTrue(events.seen.getData() instanceof WheelLotteyDarwBean);
        assertEquals(draws + 1, server.wheel.draws);
        assertEquals(count + 1, wheel.getDrawCount());
        int prize = server.account.coins - coins;
        assertTrue(prize > 0);

        wheel.requestDoubleReward(server.wheel.draws, 1, 1);
        assertEquals("10,12", events.waitFor(12));
        assertEquals(coins + 2 * prize, server.account.coins);
        wheel.requestDoubleReward(server.wheel.draws, 1, 1);
        assertEquals("10,11", events.waitFor(11));
        assertEquals("该奖励不能翻倍", ShadowToast.getTextOfLatestToast());

        int id = (int) System.nanoTime();
        wheel.requestWheelReward(id);
        assertEquals("7,9", events.waitFor(9));
        assertTrue(events.seen.getData() instanceof WheelGetReward);
        wheel.requestWheelReward(id);
        assertEquals("7,8", events.waitFor(8));
    }

    @Test
    public void aDrawPastTheLimitFails() {
        server.wheel.lotteryLimit = server.wheel.draws;
        wheel.requestLotteryDraw();
        assertEquals("4,5", events.waitFor(5));
        assertEquals("今日抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        server.wheel.lotteryLimit = server.wheel.draws + 50;
    }

    @Test
    public void answersListenersAndToastsTheAdClickCoins() throws Exception {
        Recorder<WheelGetRedPacketReward> packet = new Recorder<>();
        wheel.requestRedPacketReward(packet);
        assertTrue(packet.await() != null);
        Recorder<JSONObject> record = new Recorder<>();
        wheel.requestClosedRedPacketRecord(record);
        assertEquals(server.wheel.redPackets, record.await().getInt("redPacketCount"));
        server.failNext("/scenead_core_service/api/turntable/getColseRedpackSecord", 500, "服务繁忙");
        Recorder<JSONObject> failed = new Recorder<>();
        wheel.requestClosedRedPacketRecord(failed);
        failed.await();
        assertEquals("服务繁忙", failed.fail);

        wheel.requestClickAdReward();
        TestEnv.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜点击广告获得20"));

        server.core.sdkConfig.put("turnTablePopInterval", 6);
        SdkConfigController config = SdkConfigController.getInstance(RuntimeEnvironment.getApplication());
        config.requestConfig();
        TestEnv.waitUntil(() -> config.getLocalConfigBean() != null
                && Integer.valueOf(6).equals(config.getLocalConfigBean().getTurnTablePopInterval()));
        assertEquals(6, wheel.getPopInterval());
    }
}
