/*
 * Singleton for the lucky wheel that turns WheelNetController responses into EventBus WheelEvents
 * or RequestListener deliveries. Event-style methods post a start code, then a success code with a
 * fastjson-parsed bean or a failure code: index 1/3/2, reward 7/9/8, double 10/12/11, draw 4/6/5.
 * Listener-style methods deliver through RequestListenerUtils, where a failure becomes either an
 * error message or a null result. Successful draws are counted in memory, and saveDrawCount copies
 * that count into lastDrawCount.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.net.NetErrorHandler;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.base.net.RequestListenerUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelDataBean;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetRedPacketReward;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetReward;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelLotteyDarwBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 幸运大转盘控制器
 */

public class WheelController {
    private WheelNetController netController;
    private Context appContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static WheelController instance;
    /**
     * 当前抽奖次数
     */
    private int drawCount;
    /**
     * 上次保存的抽奖次数
     */
    private volatile int lastDrawCount;

    private WheelController(Context context) {
        appContext = context.getApplicationContext();
        // Only the application context is stored, and later getInstance calls ignore their
        // context.
        netController = new WheelNetController(context.getApplicationContext());
    }

    public static WheelController getInstance(Context context) {
        if (instance == null) {
            synchronized (WheelController.class) {
                if (instance == null) {
                    instance = new WheelController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only the message reaches the listener, and Throwable.getMessage may be null.
     */
    private static void sendError(RequestListener<JSONObject> listener, VolleyError error) {
        RequestListenerUtils.deliver(listener, error.getMessage());
    }

    private static void sendResult(RequestListener<JSONObject> listener, JSONObject response) {
        if (response == null) {
            RequestListenerUtils.deliver(listener, null);
            return;
        }
        RequestListenerUtils.deliver(listener, response);
    }

    private static void sendRedPacketError(RequestListener<WheelGetRedPacketReward> listener, VolleyError error) {
        RequestListenerUtils.deliver(listener, error.getMessage());
    }

    /**
     * A null parse result is delivered as a null reward instead of being passed on as a bean.
     */
    private static void sendRedPacketResult(RequestListener<WheelGetRedPacketReward> listener, JSONObject response) {
        WheelGetRedPacketReward redPacketReward = JSON.parseObject(response.toString(), WheelGetRedPacketReward.class);
        if (redPacketReward == null) {
            RequestListenerUtils.deliver(listener, null);
            return;
        }
        RequestListenerUtils.deliver(listener, redPacketReward);
    }

    /**
     * The error is dropped, so listeners of requestWheelRewardAsync see any failure as a null
     * reward.
     */
    private static void sendEmptyResult(RequestListener<WheelGetReward> listener, VolleyError error) {
        RequestListenerUtils.deliver(listener, null);
    }

    private static void sendRewardResult(RequestListener<WheelGetReward> listener, JSONObject response) {
        WheelGetReward reward = JSON.parseObject(response.toString(), WheelGetReward.class);
        if (reward == null) {
            RequestListenerUtils.deliver(listener, null);
            return;
        }
        RequestListenerUtils.deliver(listener, reward);
    }

    /**
     * 请求转盘数据
     */
    public void requestWheelData() {
        EventBus.getDefault().post(new WheelEvent(1));
        netController.requestIndex(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WheelDataBean wheelDataBean = JSON.parseObject(response.toString(), WheelDataBean.class);
                EventBus.getDefault().post(new WheelEvent(3, wheelDataBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }

    /**
     * 请求转盘奖励
     */
    public void requestWheelReward(int extConfigId) {
        // Status codes: 7 when sent, 9 with the parsed WheelGetReward, 8 on a Volley error.
        EventBus.getDefault().post(new WheelEvent(7));
        netController.requestExtConfig(extConfigId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WheelGetReward reward = JSON.parseObject(response.toString(), WheelGetReward.class);
                EventBus.getDefault().post(new WheelEvent(9, reward));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(8));
            }
        });
    }

    /**
     * 以回调方式请求转盘奖励
     */
    public void requestWheelRewardAsync(int extConfigId, RequestListener<WheelGetReward> listener) {
        // Same endpoint as requestWheelReward, but no event is posted; the result goes only to the
        // listener.
        netController.requestExtConfig(extConfigId,
                response -> sendRewardResult(listener, response),
                error -> sendEmptyResult(listener, error));
    }

    /**
     * 请求双倍奖励
     */
    public void requestDoubleReward(long coinDetailId, int businessType, int coinDetailType) {
        EventBus.getDefault().post(new WheelEvent(10));
        netController.requestDouble(coinDetailId, businessType, coinDetailType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(12));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // NetErrorHandler sees the error before failure code 11 is posted.
                NetErrorHandler.handle(appContext, e);
                EventBus.getDefault().post(new WheelEvent(11));
            }
        });
    }

    /**
     * 请求领取小红包
     */
    public void requestRedPacketReward(RequestListener<WheelGetRedPacketReward> listener) {
        netController.requestAwardRedPacket(
                response -> sendRedPacketResult(listener, response),
                error -> sendRedPacketError(listener, error));
    }

    /**
     * 请求抽奖
     */
    public void requestLotteryDraw() {
        EventBus.getDefault().post(new WheelEvent(4));
        netController.requestWheel(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Counted only on a response and before parsing, so a draw whose body fails to
                // parse is still counted.
                drawCount++;
                WheelLotteyDarwBean drawBean = JSON.parseObject(response.toString(), WheelLotteyDarwBean.class);
                EventBus.getDefault().post(new WheelEvent(6, drawBean));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(5));

                NetErrorHandler.handle(appContext, error);
            }
        });
    }

    /**
     * 请求已关闭红包记录
     */
    public void requestClosedRedPacketRecord(RequestListener<JSONObject> listener) {
        netController.requestClosedRedPacketRecord(
                response -> sendResult(listener, response),
                error -> sendError(listener, error));
    }

    /**
     * 请求点击广告奖励
     */
    public void requestClickAdReward() {
        netController.requestAdClickAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // If userCoinDetail is missing, nothing is shown; optInt gives 0 for a missing
                // actualCoin, which also shows nothing.
                JSONObject coinDetailBean = response.optJSONObject("userCoinDetail");
                if (coinDetailBean != null) {
                    // 奖励的金币
                    final int coin = coinDetailBean.optInt("actualCoin");
                    if (coin > 0) {
                        // The toast is posted through ThreadUtils.runOnMainThread. Example:
                        // actualCoin 50 formats 50 followed by ProductUtils.getRewardUnit() into
                        // the message.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.makeText(appContext,
                                        String.format("恭喜点击广告获得%d%s奖励!", coin, ProductUtils.getRewardUnit()),
                                        Toast.LENGTH_LONG)
                                        .show();
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no event or callback reaches any caller.
                LogUtils.loge("WheelController", "requestWheelClickAdReward onErrorResponse : + " + error.getMessage());
            }
        });
    }

    public int getDrawCount() {
        return drawCount;
    }

    /**
     * Reads the pop interval from the locally stored SDK config; returns 0 while
     * getLocalConfigBean returns null.
     */
    public int getPopInterval() {
        SdkConfigController configController = SdkConfigController.getInstance(appContext);
        ConfigBean localConfigBean = configController.getLocalConfigBean();
        if (localConfigBean == null) {
            return 0;
        }
        return localConfigBean.getTurnTablePopInterval();
    }

    /**
     * 保存抽奖次数到内存
     */
    public void saveDrawCount() {
        // lastDrawCount is volatile, so a thread calling getSavedDrawCount sees the latest saved
        // value.
        lastDrawCount = drawCount;
    }

    /**
     * 读取保存的抽奖次数
     */
    public int getSavedDrawCount() {
        return lastDrawCount;
    }


}
