package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class AdNotificationRepositoryTest {

    @Test
    public void givesTheNotificationBarOrTheFailure() throws Exception {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        AdNotificationRepository repository = AdNotificationRepository.getInstance(RuntimeEnvironment.getApplication());
        server.account.notificationBar.put("title", "今日任务");
        Recorder<NotificationBean> result = new Recorder<>();
        repository.fetchNotification(result);
        assertEquals("今日任务", result.await().getNbarObject().getTitle());
        assertEquals(1, result.data.getNbarObject().getType());

        server.failNext("/scenead_core_service/api/notificationBar/detailedInfo", 500, "服务繁忙");
        Recorder<NotificationBean> failed = new Recorder<>();
        repository.fetchNotification(failed);
        failed.await();
        assertEquals("服务繁忙", failed.fail);
    }
}
