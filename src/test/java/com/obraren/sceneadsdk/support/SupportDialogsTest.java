/*
 * Opens the sign-in and general reward dialogs through LaunchUtils with a JSON protocol and drives
 * their double button against the backend. The server is started once per test instance and an
 * Activity is set up before each test, so the launched dialogs have a resumed screen to appear
 * over. launch returns the newest shown dialog, and doubleAndWait clicks double, waits for a
 * result, dismisses the dialog and reads the result text.
 */
package com.obraren.sceneadsdk.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SupportDialogsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own initSdk call.
     */
    private final BackendServer server = TestEnv.initSdk(new SceneAdParams());

    {
        Robolectric.buildActivity(Activity.class).setup();
    }

    private Dialog launch(String type, JSONObject param) throws Exception {
        // The protocol is a JSON string with the dialog kind under "type" and its settings under
        // "param".
        LaunchUtils.launch(RuntimeEnvironment.getApplication(), new JSONObject().put("type", type).put("param", param).toString());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String doubleAndWait(Dialog dialog) {
        dialog.findViewById(R.id.double_button).performClick();
        // Doubling answers asynchronously, and an empty result text means the answer has not
        // arrived yet.
        TestEnv.waitUntil(() -> !text(dialog, R.id.result).isEmpty());
        dialog.dismiss();
        // The text is read after dismiss, because the view still holds it.
        return text(dialog, R.id.result);
    }

    @Test
    public void signInDialogOffersTheDoubleWhenItsConfigShowsAnAd() throws Exception {
        // Clearing lastSignIn and marking config 6 as ad-free sets which launches below may show
        // the double button.
        server.signIn.lastSignIn = null;
        server.signIn.adFreeConfigs.add(6);
        int coins = server.account.coins;
        JSONObject protocol = new JSONObject().put("content", "签到成功").put("configId", 5).put("pageId", "p");
        Dialog dialog = launch("signInDialog", protocol);
        assertEquals("签到成功", text(dialog, R.id.content));
        TestEnv.waitUntil(() -> dialog.findViewById(R.id.double_button).getVisibility() == View.VISIBLE);
        // Doubling config 5 grants 100 coins, and the balance assertion checks that the backend
        // really credited them.
        assertEquals("翻倍成功，获得100现金豆", doubleAndWait(dialog));
        assertEquals(coins + 100, server.account.coins);

        Dialog again = launch("signInDialog", protocol);
        TestEnv.waitUntil(() -> again.findViewById(R.id.double_button).getVisibility() == View.VISIBLE);
        // A second doubling with the same protocol must get the failure text.
        assertEquals("翻倍失败，请稍后再试", doubleAndWait(again));

        Recorder<Object> events = Recorder.events();
        Dialog adFree = launch("signInDialog", protocol.put("configId", 6));
        // One recorded event is awaited before the check, so the button's GONE state is judged
        // after the dialog has had its chance to change it.
        events.waitFor(1);
        assertEquals(View.GONE, adFree.findViewById(R.id.double_button).getVisibility());
        adFree.dismiss();
    }

    @Test
    public void generalDialogDoublesItsConfigOverTheResumedActivity() throws Exception {
        int coins = server.account.coins;
        // The config is a JSON string nested inside param, and its coin value of 30 sets both the
        // shown amount and what doubling adds.
        JSONObject param = new JSONObject().put("version", 1).put("config", "{\"coin\":30}");
        Dialog dialog = launch("generalDialog", param);
        assertEquals("恭喜获得30现金豆", text(dialog, R.id.content));
        assertEquals("翻倍成功", doubleAndWait(dialog));
        assertEquals(coins + 30, server.account.coins);

        // The general dialog doubles through the sign-in double endpoint, so failing that path
        // makes the next doubling fail and leaves the balance at coins + 30.
        server.failNext("/scenead_core_service/czwy/signInDouble", 500, "服务繁忙");
        assertEquals("翻倍失败，请稍后再试", doubleAndWait(launch("generalDialog", param)));
        assertEquals(coins + 30, server.account.coins);
    }
}
