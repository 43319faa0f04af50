/*
 * Starts the test backend with three config values set, initialises the SDK, waits until the
 * controller's cached ConfigBean carries those values, then checks each field. The controller is
 * fetched before init, so the test depends on that same instance being filled by the fetch that
 * init starts.
 */
package com.obraren.sceneadsdk.adcore.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigControllerTest {

    @Test
    public void initFetchesAndKeepsTheBackendConfig() throws Exception {
        BackendServer server = TestEnv.startBackend();
        server.core.sdkConfig.put("turnTablePopInterval", 4).put("lockScreenNumber", 2).put("adEject", true);
        SdkConfigController controller = SdkConfigController.getInstance(RuntimeEnvironment.getApplication());

        TestEnv.initSdk(new SceneAdParams());

        // The fetch is asynchronous, so the test polls until lockScreenNumber arrives instead of
        // reading right after init.
        TestEnv.waitUntil(() -> controller.getLocalConfigBean() != null
                && controller.getLocalConfigBean().getLockScreenNumber() == 2);
        ConfigBean config = controller.getLocalConfigBean();
        assertEquals(Integer.valueOf(4), config.getTurnTablePopInterval());
        assertEquals(2, config.getLockScreenNumber());
        assertTrue(config.isAdEject());
    }
}
