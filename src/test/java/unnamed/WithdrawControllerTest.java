package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class WithdrawControllerTest {

    @Test
    public void withdrawsWhileTheBalanceLasts() {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        Recorder<Object> events = Recorder.events();
        WithdrawController controller = WithdrawController.getInstance(RuntimeEnvironment.getApplication());
        server.account.coins = 1500;
        controller.requestWithdraw();
        assertEquals("1,2", events.waitFor(2));
        assertEquals("提现成功，已扣除1000金币", ((WithdrawBean) events.seen.getData()).getMsg());
        assertEquals("提现成功，已扣除1000金币", ShadowToast.getTextOfLatestToast());
        assertEquals(500, server.account.coins);

        controller.requestWithdraw();
        assertEquals("1,3", events.waitFor(3));
        assertEquals("余额不足，满1000金币才能提现", ShadowToast.getTextOfLatestToast());
        assertEquals(500, server.account.coins);
    }
}
