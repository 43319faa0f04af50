/*
 * Sends the user's coin and info requests to the backend and publishes the results as
 * AccountEvents on EventBus. addCoin and subtractCoin both go through changeCoin, which posts a
 * JSON body of coin, type and desc once, with no retry. Their listeners parse a reply into a
 * UserInfoBean on success or pass on the server's message on failure. getUserInfoFromNet sends a
 * GET, posts its result, and also reports it to an optional callback.
 */
package com.obraren.sceneadsdk.base.common.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户的金币与信息，保存在服务端。结果以 AccountEvent 发出（SceneAdFacade 接收）。
 */
public class UserService extends BaseNetController implements IUserService {

    public UserService(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    protected String getServiceName() {
        // Becomes part of every URL, for example host + scenead_core_service/api/user/addCoin.
        return "scenead_core_service";
    }

    /**
     * 增加金币：成功发出 12（带用户信息），失败发出 13（带错误信息）。调用方不传回调。
     */
    @Override
    public void addCoin(int coins, int type, String desc, Object callback) {
        // The callback argument is ignored; the result reaches callers only as an event.
        changeCoin("/api/user/addCoin", coins, type, desc,
                response -> EventBus.getDefault().post(new AccountEvent(12, parse(response))),
                error -> EventBus.getDefault().post(new AccountEvent(13, error.getMessage())));
    }

    /**
     * 减少金币：成功发出 22（带用户信息），失败（如余额不足）发出 23（带错误信息）
     */
    @Override
    public void subtractCoin(int coins, int type, String desc) {
        changeCoin("/api/user/subtractCoin", coins, type, desc,
                response -> EventBus.getDefault().post(new AccountEvent(22, parse(response))),
                error -> EventBus.getDefault().post(new AccountEvent(23, error.getMessage())));
    }

    /**
     * 获取用户信息：成功发出 2 并交给回调，失败只告诉回调
     */
    @Override
    public void getUserInfoFromNet(RequestCallback callback) {
        // An empty JSON body is sent even though the request is a GET.
        requestBuilder().url(getUrl("/api/user/info")).json(new JSONObject()).success(response -> {
            UserInfoBean bean = parse(response);
            EventBus.getDefault().post(new AccountEvent(2, bean));
            NetCallbackHelper.notifySuccess(callback, bean);
        }).fail(error -> NetCallbackHelper.notifyFail(callback, error.getMessage())).method(Request.Method.GET).build().request();
    }

    private void changeCoin(String path, int coins, int type, String desc,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject request = new JSONObject();
            request.put("coin", coins);
            request.put("type", type);
            request.put("desc", desc);
            // Mode 1 turns off retries, so a reply that times out does not lead to the coin change
            // being applied twice.
            requestBuilder().url(getUrl(path)).json(request).success(listener).fail(errorListener).method(Request.Method.POST).mode(1).build().request();
        } catch (Exception e) {
            LogUtils.loge("UserService", e);
        }
    }

    private static UserInfoBean parse(JSONObject response) {
        // Goes through a string so that fastjson can map the org.json reply; fields missing from
        // the reply keep their default values.
        return JSON.parseObject(response.toString(), UserInfoBean.class);
    }
}
