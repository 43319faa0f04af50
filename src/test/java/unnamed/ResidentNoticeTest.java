package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import testing.Recorder;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ResidentNoticeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private View posted() {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private String text(int id) {
        return ((TextView) posted().findViewById(id)).getText().toString();
    }

    private void click() throws Exception {
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0).contentIntent.send();
    }

    @Test
    public void noticeShowsTheBalanceOrTheBackendsContentAndHandsOnClicks() throws Exception {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        List<String> tracked = Collections.synchronizedList(new ArrayList<>());
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> !event.equals("resident_notice")
                || tracked.add(properties.optString("state_action") + properties.optInt("notice_style")));
        Recorder<NotificationBean> fetched = new Recorder<>();
        AdNotificationRepository.getInstance(app).fetchNotification(fetched);
        NotificationBean bean = fetched.await();
        bean.getNbarObject().setJumpUrl("wheel");
        List<String> jumps = new ArrayList<>();
        ResidentNotice.getInstance(app).showNotice(bean, jumps::add);
        TestEnv.waitUntil(() -> text(R.id.tv_title).equals("我的现金豆:" + server.account.coins));
        int infoCalls = server.calls("/scenead_core_service/api/user/info").size();
        server.account.coins += 5;
        click();
        TestEnv.waitUntil(() -> text(R.id.tv_title).equals("我的现金豆:" + server.account.coins));
        assertEquals(infoCalls + 1, server.calls("/scenead_core_service/api/user/info").size());
        assertEquals(Collections.singletonList("wheel"), jumps);

        File icon = new File(app.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        bean.getNbarObject().setType(2);
        bean.getNbarObject().setJumpType(1);
        bean.getNbarObject().setJumpUrl("{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"http://127.0.0.1/page\"}}");
        bean.getNbarObject().setIconUrl("file://" + icon.getPath());
        ResidentNotice.getInstance(app).showNotice(bean, jumps::add);
        TestEnv.waitUntil(() -> ((ImageView) posted().findViewById(R.id.iv_icon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(bean.getNbarObject().getTitle() + bean.getNbarObject().getContent() + bean.getNbarObject().getBtnText(),
                text(R.id.tv_title) + text(R.id.tv_message) + text(R.id.tv_btn));
        click();
        TestEnv.waitUntil(() -> tracked.size() == 4);
        assertEquals("http://127.0.0.1/page", shadowOf(app).getNextStartedActivity().getStringExtra("htmlUrl"));
        assertEquals("[展示1, 点击1, 展示2, 点击2]", tracked.toString());
    }
}
