/*
 * Singleton that submits a withdrawal for the current SDK user and reports the outcome over
 * EventBus. It posts status 1 when the request is sent, 2 with the parsed WithdrawBean on a
 * response, and 3 on failure after NetErrorHandler has handled the error. A non-empty message in
 * the response is also shown as a short toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.NetErrorHandler;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现
 */
public class WithdrawController {
    private WithdrawNetController netController;
    private volatile static WithdrawController instance;
    private Context appContext;

    private WithdrawController(Context context){
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    public static WithdrawController getInstance(Context context) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求提现
     */
    public void requestWithdraw(){
        // The user identity is read once, when the request starts, and sent as accessToken.
        final String accessToken = SceneAdSdk.getUserIdentify();
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.requestWithdraw(accessToken, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                WithdrawBean withdrawBean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, withdrawBean));
                if (!TextUtils.isEmpty(withdrawBean.getMsg())) {
                    // Shown after the success event is posted, using the server's own message
                    // text.
                    ToastUtils.makeText(appContext, withdrawBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
            }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetErrorHandler.handle(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
            }
        });

    }
}
