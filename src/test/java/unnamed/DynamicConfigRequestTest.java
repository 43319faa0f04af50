/*
 * Checks that a dynamic config fetch for SDK version 3 sends that version, stores the backend's
 * answer and rebuilds the id cache. A source name made unique with nanoTime is put into the
 * backend's dynamic id table first, so the stored JSON shows this answer arrived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class DynamicConfigRequestTest {

    @Test
    public void storesTheAnswerAndRebuildsTheIdCache() throws Exception {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        String source = "mobvista" + System.nanoTime();
        server.dynamicId.sources.put(source, new JSONObject().put("appId", "118690").put("appKey", "k"));
        String path = "/scenead_core_service/api/adPlugin/config/sdk";
        // Counting earlier calls first lets get(calls) pick this test's request even if init
        // already hit the path.
        int calls = server.calls(path).size();

        DynamicConfigRequest.fetchDynamicConfig(RuntimeEnvironment.getApplication(), 3);
        TestEnv.waitUntil(() -> String.valueOf(DynamicIdStore.getInstance(RuntimeEnvironment.getApplication())
                .getDynamicIdJson()).contains(source));
        assertEquals("3", server.calls(path).get(calls).query.get("sdkVersion"));
        // The app's private key literal is redacted, so the cipher text does not decrypt.
        assertEquals(List.of(), DynamicIdCache.getInstance().getIdCache().get(source));
    }
}
