/*
 * Fetches a position's interactive ad from the config service with a GET. It parses the reply as
 * an HdAdBean and runs an AdShowRunnable with this entry and that bean on the main thread. A
 * failure goes straight to the callback's onError with the error message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;

/**
 * 一次互动广告请求：向后台要广告位的互动广告，在主线程交给callback（AdShowRunnable）
 */
public class HudongAdEntry {

    HudongAdCallback callback;

    public HudongAdEntry(HudongAdCallback callback) {
        this.callback = callback;
    }

    public void load(Context context, String positionId) {
        NetRequest.newBuilder(context)
                .url(NetUrls.getServerHost() + "scenead_config_service/api/ad/hudong/" + positionId)
                .success(response -> ThreadUtils.runOnMainThread(new AdShowRunnable(this, JSON.parseObject(response.toString(), HdAdBean.class))))
                .fail(error -> callback.onError(error.getMessage()))
                .method(Request.Method.GET)
                .build()
                .request();
    }
}
