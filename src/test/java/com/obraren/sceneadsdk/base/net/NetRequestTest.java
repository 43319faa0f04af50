/*
 * Sends TableScreenConfigRequest to the test backend and checks two paths. A success body reaches
 * the success listener, and a forced error status reaches the fail listener with the server's
 * message. It also checks that NetErrorHandler shows that message as a toast, and shows nothing
 * for an error that has no message.
 */
package com.obraren.sceneadsdk.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.outsideAd.tableplaque.TableScreenConfigRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {

    private static final String PATH = "/scenead_core_service/api/outSideAd/queryTableScreenConfig/10";

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestEnv.initSdk(new SceneAdParams());
    }

    @Test
    public void answerReachesSuccessListener() {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        new TableScreenConfigRequest(RuntimeEnvironment.getApplication()).requestConfig(answer::set, null);

        TestEnv.waitUntil(() -> answer.get() != null);
        assertEquals(10, answer.get().optInt("type"));
        // The request is sent as POST, and it is the first call recorded on this path in this
        // test.
        assertEquals("POST", server.calls(PATH).get(0).method);
    }

    @Test
    public void errorStatusReachesFailListenerWithServerMessage() {
        // The next call to PATH is answered with status 500 and that message.
        server.failNext(PATH, 500, "配置不存在");
        AtomicReference<VolleyError> error = new AtomicReference<>();
        new TableScreenConfigRequest(RuntimeEnvironment.getApplication()).requestConfig(response -> {
        }, error::set);

        TestEnv.waitUntil(() -> error.get() != null);
        assertEquals(500, error.get().networkResponse.statusCode);
        assertEquals("配置不存在", error.get().getMessage());

        NetErrorHandler.handle(RuntimeEnvironment.getApplication(), error.get());
        assertEquals("配置不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorWithoutMessageShowsNothing() {
        // A bare VolleyError carries no message, so no toast is shown.
        NetErrorHandler.handle(RuntimeEnvironment.getApplication(), new VolleyError());
        assertNull(ShadowToast.getLatestToast());
    }
}
