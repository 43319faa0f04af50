/*
 * Checks that SDK entry points and LaunchUtils start the expected activities with the expected
 * extras, reading the started intents from the application shadow in order. The first test opens
 * the game and wallet entries and checks each htmlUrl against the local backend. It builds
 * WebViewActivity from two of the intents to check the header, the full-screen flag and the loaded
 * URL, and fetches the pages over HTTP. The second test launches a tuia protocol JSON and checks
 * the start source, the statistics property and the two started activities. It then checks that an
 * empty slot, an unknown type and non-JSON text start nothing.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.AdStatistics;
import com.obraren.sceneadsdk.support.functions.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import testing.TestEnv;
import tuia.TuiaSlotActivity;
import unnamed.SdkEntryLauncher;

@RunWith(RobolectricTestRunner.class)
public class LaunchUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next intent started on the application, or null when none is left, so each call
     * consumes one launch.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void sdkEntriesOpenTheWebPageOnTheirAddress() throws Exception {
        TestEnv.initSdk(new SceneAdParams());
        SdkEntryLauncher.openScrapingCardGame(app);
        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18423/scenead_frontend_service/common?funid=20&appid=1&page_entry_source=3",
                intent.getStringExtra("htmlUrl"));
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The game page hides its header and runs full screen; the wallet page below keeps its
        // header.
        assertEquals(View.GONE, page.findViewById(R.id.head).getVisibility());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The address is fetched over HTTP from the local backend to show that it serves that
        // game's page.
        assertTrue(fetch(intent.getStringExtra("htmlUrl")).contains("<title>活动20</title>"));
        SdkEntryLauncher.openFruitGame(app);
        assertEquals("http://127.0.0.1:18423/scenead_frontend_service/common?funid=18&appid=1", next().getStringExtra("htmlUrl"));
        SdkEntryLauncher.openIdiomAnswerGame(app);
        assertEquals("http://127.0.0.1:18423/scenead_frontend_service/common?funid=32&appid=1", next().getStringExtra("htmlUrl"));
        SdkEntryLauncher.openWalletWithdraw(app);
        intent = next();
        assertEquals("http://127.0.0.1:18423/scenead-frontend/wallet/withdraw", intent.getStringExtra("htmlUrl"));
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.head).getVisibility());
        assertEquals(intent.getStringExtra("htmlUrl"), shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(fetch(intent.getStringExtra("htmlUrl")).contains("钱包提现"));
    }

    /**
     * Reads the whole response body as UTF-8, and try-with-resources closes the stream.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void paramsTakeEffectAndTuiaOpensOnlyForASlot() throws Exception {
        TestEnv.initSdk(new SceneAdParams());
        // Sets a main activity so that launchMain true has a class to start after the tuia page.
        SceneAdSdk.getParams().setMainActivityClass(Activity.class);
        LaunchUtils.launch(app, "{\"type\":\"tuia\",\"param\":{\"start_from\":\"notice\",\"sa_page_enter\":\"wheel\","
                + "\"launchMain\":true,\"slotId\":\"3021\",\"pageId\":\"p\"}}");
        assertEquals("notice", SceneAdSdk.getStartFrom());
        JSONObject properties = new JSONObject();
        // An empty properties object is passed so the check sees sa_page_enter, taken from the
        // launch params, added to it.
        AdStatistics.getInstance(app).doStatistics("test", properties);
        assertEquals("wheel", properties.getString("sa_page_enter"));
        Intent tuia = next();
        assertEquals(TuiaSlotActivity.class.getName(), tuia.getComponent().getClassName());
        assertEquals("3021", tuia.getStringExtra("slotId"));
        // The tuia page starts first, then the main activity.
        assertEquals(Activity.class.getName(), next().getComponent().getClassName());

        LaunchUtils.launch(app, "{\"type\":\"tuia\",\"param\":{\"slotId\":\"\"}}");
        LaunchUtils.launch(app, "{\"type\":\"unknown\",\"param\":{\"htmlUrl\":\"http://127.0.0.1/\"}}");
        LaunchUtils.launch(app, "not json");
        // None of the three launches started an activity.
        assertNull(next());
    }
}
