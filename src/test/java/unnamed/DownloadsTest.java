/*
 * Tests app downloads through ApkDownloadManager and plugin downloads through
 * PluginDownloaderFactory. The first test follows one APK from enqueueing on the shadow
 * DownloadManager, through the completion broadcast that starts an install intent, to the
 * package-added broadcast that launches the app; then two downloads without a package name, and a
 * bad address that ends in a toast. Private fields of the manager are read by reflection to learn
 * when its own thread has done its part. The second test serves plugin bytes from the backend,
 * binds the file downloader's service, and records listener calls and tracked events to compare a
 * matching MD5 with a wrong one.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appIsQueuedInstalledWhenDownloadedAndOpenedWhenInstalled() throws Exception {
        // The name becomes the file name: the destination checked below ends in game.apk.
        ApkDownloadManager.getInstance(app).startDownload("game", "http://127.0.0.1/game.apk", "com.example.game", true);
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        // The manager's thread records the package just after enqueueing: the download completes once it has.
        Field pending = ApkDownloadManager.class.getDeclaredField("pendingInstallPackages");
        pending.setAccessible(true);
        List<?> pendingInstalls = (List<?>) pending.get(ApkDownloadManager.getInstance(app));
        TestEnv.waitUntil(() -> pendingInstalls.contains("com.example.game"));
        // Exactly one request reached the shadow DownloadManager for this start.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Uri destination = shadowOf(shadowOf(downloads).getRequest(0)).getDestination();
        assertTrue(destination.getPath(), destination.getPath().endsWith("/Download/scenesdk_download/game.apk"));
        // Id 0 is the id the shadow DownloadManager gave this first request.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install intent carries the download's destination URI and the APK MIME type.
        assertEquals(destination + " application/vnd.android.package-archive", install.getData() + " " + install.getType());

        // Registering a launcher activity for the package lets a launch intent resolve once
        // PACKAGE_ADDED arrives; that component is expected to start.
        ComponentName launcher = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(getMainLooper()).idle();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        // Two downloads without a package name: each completion is installed.
        Field tracked = ApkDownloadManager.class.getDeclaredField("downloadIdToName");
        tracked.setAccessible(true);
        Map<?, ?> downloading = (Map<?, ?>) tracked.get(ApkDownloadManager.getInstance(app));
        String[] names = {"a", "b"};
        for (int i = 0; i < names.length; i++) {
            ApkDownloadManager.getInstance(app).startDownload(names[i], "http://127.0.0.1/" + names[i] + ".apk", null, false);
            int count = i + 1;
            // Waiting for each entry before the next start fixes the order of ids: "a" gets 1 and
            // "b" gets 2.
            TestEnv.waitUntil(() -> downloading.size() == count);
        }
        // Download ids go on from the first download's 0.
        for (int i = 0; i < names.length; i++) {
            // i + 1 maps the loop to those ids, so each completion must start an install of the
            // matching file.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, i + 1L));
            shadowOf(getMainLooper()).idle();
            assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("/" + names[i] + ".apk"));
        }

        // An address that cannot be parsed is expected to end in a toast of the name followed by
        // an error text.
        ApkDownloadManager.getInstance(app).startDownload("bad", "not an address", null, false);
        TestEnv.waitUntil(() -> "bad下载出错".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pluginIsDownloadedAndCheckedOrRetriedUntilItFails() throws Exception {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        // Robolectric runs no service by itself: the test binds the downloader's as Android would.
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // setComponentNameAndServiceForBindService hands this binder to any bindService call for
        // the component.
        shadowOf(app).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        // 20000 copies of "plugin" joined by commas give 20000 * 6 + 19999 = 139999 ASCII
        // characters, the total the onProgress entry must report.
        String content = String.join(",", Collections.nCopies(20000, "plugin"));
        server.route("/plugins/gdt.apk", call -> content);
        // Formats the digest as 32 lowercase hex digits, keeping leading zeros, for comparison
        // with the downloader's check.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content.getBytes())));
        PluginListBean plugin = new PluginListBean();
        plugin.setName("gdt");
        plugin.setUrl(app.getString(R.string.server_host) + "plugins/gdt.apk");
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        // Records only ad_source_host_event, as "event" plus plugin_host_event and
        // plugin_host_target.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> !event.equals("ad_source_host_event")
                || events.add("event" + properties.optString("plugin_host_event") + " " + properties.optString("plugin_host_target")));
        // The proxy logs each listener method by name; for three-argument calls it appends the
        // third argument, which for onProgress is the expected total length.
        DownloadListener listener = (DownloadListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DownloadListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args.length == 3 ? " " + args[2] : "")));
        PluginDownloaderFactory.createDownloader(app, plugin, md5).download(listener);
        waitFor(events, "onComplete");
        assertEquals("[onStart, onProgress " + content.length() + ", onComplete]", events.toString());

        events.clear();
        // A hash whose first digit is set to 0 is expected to fail the check: four starts, an
        // error and event 7 for gdt.
        PluginDownloaderFactory.createDownloader(app, plugin, "0" + md5.substring(1)).download(listener);
        waitFor(events, "onError");
        waitFor(events, "event7 gdt");
        // Progress entries are dropped and the rest sorted, since their count and the order of
        // tracked event against listener calls are not fixed.
        events.removeIf(event -> event.startsWith("onProgress"));
        Collections.sort(events);
        assertEquals("[event7 gdt, onError, onStart, onStart, onStart, onStart]", events.toString());
    }

    // The downloader hands its events to the main looper with a small delay, so the clock moves on too.
    private static void waitFor(List<String> events, String last) throws InterruptedException {
        // At most 2000 rounds of 10 ms simulated plus 10 ms real, about 20 s; it returns without
        // failing, leaving the assertion after it to report a missing entry.
        for (int i = 0; i < 2000 && !events.contains(last); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
