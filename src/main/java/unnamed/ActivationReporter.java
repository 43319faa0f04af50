/*
 * Sends a device activation report at most once per calendar day, and only after the host has
 * resumed and both permission groups are granted. A lazily created singleton holds the gate flags.
 * onResumed and onPermissionGranted each set a flag and then call reportActivation, which checks
 * every condition again, so the report goes out on whichever trigger arrives last. A requesting
 * flag keeps a single request in flight, and the success callback stamps the report time and may
 * pass a returned activity channel on to the SDK parameters.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

public class ActivationReporter {

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ActivationReporter instance;

    private boolean resumed = false;
    private boolean phoneStatePermitted = false;
    private boolean secondaryPermitted = false;
    private boolean reported;
    private boolean requesting;
    private long reportTime;

    /**
     * Only the phone-state flag is seeded from the current grant; the secondary flag starts false
     * and is set only through request codes 3 or 4.
     */
    private ActivationReporter() {
        // 是否拥有电话权限
        if (ActivityCompat.checkSelfPermission(SceneAdSdk.getApplication(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            phoneStatePermitted = true;
        }
    }

    public static ActivationReporter getInstance() {
        if (instance == null) {
            synchronized (ActivationReporter.class) {
                if (instance == null) {
                    instance = new ActivationReporter();
                }
            }
        }

        return instance;
    }

    /**
     * Codes 1 and 2 mark phone state, and codes 3 and 4 mark the secondary grant. Any other code
     * returns without reporting, and so does a code whose flag is already set, so a repeated grant
     * does not trigger another report.
     */
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 1
                || requestCode == 2) {
            // 如果已经授权获取取手机状态，无需再重复上报
            if (phoneStatePermitted) {
                return;
            }

            // 授权获取手机状态权限
            phoneStatePermitted = true;

        } else if (requestCode == 3
                || requestCode == 4) {
            if (secondaryPermitted) {
                return;
            }

            secondaryPermitted = true;

        } else {
            return;
        }

        reportActivation();
    }

    public void onResumed() {
        resumed = true;
        reportActivation();
    }

    public void markReported() {
        reported = true;
        reportTime = System.currentTimeMillis();
    }

    public void reportActivation() {
        // 按天限制上报
        if (reported) {
            long currentTime = System.currentTimeMillis();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String current = sdf.format(currentTime);
            String last = sdf.format(reportTime);

            if (current.equals(last)) {
                return;
            }

            reported = false;
        }

        if (!resumed) {
            return;
        }

        if (!phoneStatePermitted) {
            return;
        }

        if (!secondaryPermitted) {
            return;
        }

        // One request at a time: a trigger while it is in flight waits for its answer.
        if (requesting) {
            return;
        }
        requesting = true;

        new ActivationRequest(SceneAdSdk.getApplication().getApplicationContext()).request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.logd("xmscenesdk", "设备激活归因成功 " + jsonObject);
                // Both callbacks clear requesting so the next trigger can send again; success also
                // stamps reportTime, which blocks further reports for the rest of that day.
                requesting = false;
                ActivationReporter.getInstance().markReported();

                String activityChannel = jsonObject.optString("activityChannel");
                if (!TextUtils.isEmpty(activityChannel) && SceneAdSdk.getParams() != null) {
                    SceneAdSdk.getParams().setActivityChannel(activityChannel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge("xmscenesdk", "设备激活归因失败 " + error.getMessage());
                requesting = false;
            }
        });
    }
}
