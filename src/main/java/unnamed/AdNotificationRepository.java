/*
 * Process-wide entry point for fetching the notification bar details. A lazily created singleton
 * holds one AppNotificationNet bound to the application context. fetchNotification parses that
 * controller's JSON reply into a NotificationBean and reports the outcome through
 * NetCallbackHelper. Success and failure both reach the supplied RequestCallback, and nothing is
 * reported when that callback is null.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

public class AdNotificationRepository {
    private final AppNotificationNet netController;

    private static volatile AdNotificationRepository instance;

    private Context context;

    private AdNotificationRepository(Context context) {
        // Only the application context is kept, so the singleton never holds on to the Activity it
        // was first asked from.
        this.context = context.getApplicationContext();

        netController = new AppNotificationNet(this.context);
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is used and
     * later arguments are ignored.
     */
    public static AdNotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AdNotificationRepository.class) {
                if (instance == null) {
                    instance = new AdNotificationRepository(context);
                }
            }
        }

        return instance;
    }

    public void fetchNotification(final RequestCallback<NotificationBean> callback) {
        netController.requestNotificationInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);
                if (callback != null) {
                    // A null parse result is reported as a failure, not as a success with no data.
                    if (bean == null) {
                        NetCallbackHelper.notifyFail(callback, "数据为空");
                    } else {
                        NetCallbackHelper.notifySuccess(callback, bean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // The Volley error's message is passed on unchanged and can be null.
                    NetCallbackHelper.notifyFail(callback, error.getMessage());
                }
            }
        });
    }
}
