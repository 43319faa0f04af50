package unnamed;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ActivationReporterTest {

    @Test
    public void reportsOnceADayAfterAResumeAndBothPermissions() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        SceneAdParams params = new SceneAdParams();
        BackendServer server = TestEnv.initSdk(params);
        server.account.channels.put("device-1", "huawei");
        String path = "/scenead_core_service/api/device/activate";
        int calls = server.calls(path).size();

        ActivationReporter reporter = ActivationReporter.getInstance();
        reporter.onResumed();
        reporter.onPermissionGranted(1);
        reporter.onPermissionGranted(3);
        TestEnv.waitUntil(() -> "huawei".equals(params.getActivityChannel()));
        assertEquals(calls + 1, server.calls(path).size());

        reporter.onResumed();
        Thread.sleep(300);
        assertEquals(calls + 1, server.calls(path).size());
    }
}
