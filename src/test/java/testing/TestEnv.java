package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in where the server_host setting points, the SDK initialised as the app does,
 * and waiting for answers that arrive on the main looper.
 */
public final class TestEnv {

    private TestEnv() {
    }

    public static BackendServer startBackend() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            return BackendServer.start(Uri.parse(app.getString(R.string.server_host)).getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the backend and inits the SDK with these params.
     */
    public static BackendServer initSdk(SceneAdParams params) {
        BackendServer server = startBackend();
        SceneAdSdk.init(RuntimeEnvironment.getApplication(), params);
        return server;
    }

    /**
     * Runs the main looper until the condition holds; fails after 10 s.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
