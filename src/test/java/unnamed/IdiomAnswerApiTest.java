package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.ExtraRewardData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.GetExtraRewardResultBean;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.HomeDataBean;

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
public class IdiomAnswerApiTest {

    private BackendServer server;
    private IdiomAnswerApi api;

    @Before
    public void setUp() {
        server = TestEnv.initSdk(new SceneAdParams());
        api = IdiomAnswerApi.getInstance(RuntimeEnvironment.getApplication());
    }

    private AnswerResultData submit(boolean right) {
        int id = server.idiom.subjectId;
        Recorder<AnswerResultData> result = new Recorder<>();
        api.submitAnswer(id, right ? server.idiom.answerOf(id) : "错", result);
        return result.await();
    }

    @Test
    public void aRightAnswerAwardsCoinsAndAWrongOneNone() {
        server.idiom.adShowInterval = 5;
        Recorder<HomeDataBean> home = new Recorder<>();
        api.fetchHomeData(home);
        assertEquals(5, home.await().getAdShowIntervalAnswerTimes());
        assertEquals(5, api.getAdShowInterval());

        int answered = api.getAnswerCount(), correct = api.getCorrectCount(), coins = server.account.coins;
        int id = server.idiom.subjectId;
        AnswerResultData right = submit(true);
        assertEquals(50, right.getAwardCoin());
        assertEquals(coins + 50, server.account.coins);
        assertEquals(id % 4 + 1, right.getNextIdiomSubject().getIdiomSubjectId());
        assertEquals(4, right.getNextIdiomSubject().getOptions().size());
        Recorder<Integer> doubled = new Recorder<>();
        api.rewardDouble(doubled);
        assertEquals(Integer.valueOf(50), doubled.await());

        assertEquals(0, submit(false).getAwardCoin());
        assertEquals(answered + 2, api.getAnswerCount());
        assertEquals(correct + 1, api.getCorrectCount());
        Recorder<Integer> none = new Recorder<>();
        api.rewardDouble(none);
        assertNull(none.await());
        assertEquals("没有可翻倍的奖励", none.fail);
    }

    @Test
    public void extraRewardsNeedEnoughRightAnswers() {
        Recorder<Object> events = Recorder.events();
        api.receiveExtraReward(3);
        assertEquals("2", events.waitFor(2));
        assertEquals("答对9题才能领取", ShadowToast.getTextOfLatestToast());

        while (server.idiom.correct < 3) {
            submit(true);
        }
        api.receiveExtraReward(1);
        assertEquals("1", events.waitFor(1));
        assertEquals(1, ((GetExtraRewardResultBean) events.seen.getData()).getLevel());

        Recorder<ExtraRewardData> list = new Recorder<>();
        api.fetchExtraRewardList(list);
        assertNotNull(list.await());
    }

    @Test
    public void aFailedHomeRequestGivesItsMessageAndAZeroIntervalFallsBackToThree() {
        server.failNext("/scenead_core_service/api/idiom/index", 500, "服务繁忙");
        Recorder<HomeDataBean> failed = new Recorder<>();
        api.fetchHomeData(failed);
        failed.await();
        assertEquals("服务繁忙", failed.fail);

        server.idiom.adShowInterval = 0;
        Recorder<HomeDataBean> home = new Recorder<>();
        api.fetchHomeData(home);
        home.await();
        assertEquals(3, api.getAdShowInterval());
    }
}
