/*
 * Issues the lucky wheel's HTTP calls through BaseNetController's request builder. Each method
 * gets a URL from getUrl, attaches a JSON body and the caller's listeners, and sends the request.
 * Only requestDouble fills the body. The index and extConfig calls use GET and the rest use POST.
 * Any exception while building is logged under the class's simple name and printed, and the
 * caller's error listener is not invoked then.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class WheelNetController extends BaseNetController {
    /**
     * Taken from the runtime class, so a subclass would log under its own simple name.
     */
    private final String tag = getClass().getSimpleName();
    protected WheelNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return "scenead_core_service";
    }


    /**
     * 请求转盘额外配置
     */
    void requestExtConfig(int extConfigId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The id goes into the path, not the body; for example, 5 gives
        // /api/turntable/extConfig/5.
        String url = getUrl("/api/turntable/extConfig/" + extConfigId);
        try {
            final JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }

    }

    /**
     * 请求双倍奖励
     */
    void requestDouble(long coinDetailId, int businessType, int coinDetailType, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/turntable/double");
        try {
            final JSONObject request = new JSONObject();
            // JSONObject.put declares JSONException, which would land in the catch below with no
            // request sent.
            request.put("businessType", businessType);
            request.put("coinDetailId", coinDetailId);
            request.put("coinDetailType", coinDetailType);
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 请求转盘表盘数据
     */
    void requestIndex(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/turntable/index");
        try {
            final JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.GET).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 请求转盘抽奖
     */
    void requestWheel(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/turntable");
        try {
            final JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 请求广告点击奖励
     */
    void requestAdClickAward(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/bigWheelAdClickAward");
        try {
            final JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 领取小红包
     */
    void requestAwardRedPacket(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/turntable/awardRepacket");
        try {
            JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    /**
     * 获取已关闭红包的记录
     */
    void requestClosedRedPacketRecord(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("/api/turntable/getColseRedpackSecord");
        try {
            JSONObject request = new JSONObject();
            requestBuilder().url(url).json(request).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

}
