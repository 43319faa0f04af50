/*
 * Singleton that runs the sign-in dialog's two server calls and reports their outcome over the
 * default EventBus instead of returning anything. Each request first posts an event with status 0,
 * then status 1 with the fastjson-parsed bean on a response, or status 2 on a Volley error.
 * Callers see results only through subscribers registered for SignInDoubleEvent or
 * SignInShowAdEvent.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignDialogController {
    private final SignDialogNetController netController;
    private Context appContext;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static SignDialogController instance;

    private SignDialogController(Context context) {
        // Only the application context is kept, so the singleton does not hold the context passed
        // in; after the first call, later context arguments are ignored.
        appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    public static SignDialogController getInstance(Context context) {
        if (instance == null) {
            synchronized (SignDialogController.class) {
                if (instance == null) {
                    instance = new SignDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestSignIn() {

        EventBus.getDefault().post(new SignInDoubleEvent(0));
        netController.requestSignDouble(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ZjtxSignInDoubleBean signInBean = JSON.parseObject(response.toString(), ZjtxSignInDoubleBean.class);

                EventBus.getDefault().post(new SignInDoubleEvent(1, signInBean));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInDoubleEvent(2));

            }
        });

    }

    public void requestShowAd(int configId){
        EventBus.getDefault().post(new SignInShowAdEvent(0));
        netController.requestShowAdCheck(configId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ZjtxSignInShowAdBean signInShowAdBean = JSON.parseObject(response.toString(), ZjtxSignInShowAdBean.class);

                EventBus.getDefault().post(new SignInShowAdEvent(1, signInShowAdBean));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInShowAdEvent(2));

            }
        });
    }
}
