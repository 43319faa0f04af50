package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SignInRequestsTest {

    private BackendServer server;
    private final Recorder<Object> events = Recorder.events();

    @Before
    public void setUp() {
        server = TestEnv.initSdk(new SceneAdParams());
    }

    @Test
    public void signsInOnceADayWithTheDoubleReward() {
        SignDialogController controller = SignDialogController.getInstance(RuntimeEnvironment.getApplication());
        server.signIn.lastSignIn = null;
        int coins = server.account.coins;
        controller.requestSignIn();
        assertEquals("0,1", events.waitFor(1));
        assertTrue(events.seen.getData() instanceof ZjtxSignInDoubleBean);
        assertEquals(coins + 100, server.account.coins);
        controller.requestSignIn();
        assertEquals("0,2", events.waitFor(2));

        controller.requestShowAd(7);
        assertEquals("0,1", events.waitFor(1));
        assertTrue(events.seen.getData() instanceof ZjtxSignInShowAdBean);
        assertEquals(1, server.calls("/scenead_config_service/api/ad/isShowAd/7").size());
        server.failNext("/scenead_config_service/api/ad/isShowAd/8", 500, "服务繁忙");
        controller.requestShowAd(8);
        assertEquals("0,2", events.waitFor(2));
    }

    @Test
    public void doublesTheRewardOfTheConfirmation() {
        WinningDialogController controller = WinningDialogController.getInstance(RuntimeEnvironment.getApplication());
        int coins = server.account.coins;
        controller.signInDouble("{\"coin\":30}");
        assertEquals("0,1", events.waitFor(1));
        assertEquals(coins + 30, server.account.coins);
        controller.signInDouble("{}");
        assertEquals("0,2", events.waitFor(2));
    }
}
