package testing;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SourceManager;

import java.lang.reflect.Field;

import backend.BackendServer;

/**
 * The SDK initialised with ad sources built from these params (SourceManager keeps the sources
 * of its first build, so it is built anew).
 */
public final class TestAds {

    private TestAds() {
    }

    public static BackendServer initSdk(SceneAdParams params) {
        try {
            Field instance = SourceManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return TestEnv.initSdk(params);
    }

    /**
     * Params with the Mintegral network configured.
     */
    public static SceneAdParams mintegralParams() {
        SceneAdParams params = new SceneAdParams();
        params.setMobvistaAppId("mtg-app");
        params.setMobvistaAppKey("mtg-key");
        return params;
    }
}
