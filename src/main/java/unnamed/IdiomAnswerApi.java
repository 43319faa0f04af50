/*
 * Process-wide client for the idiom quiz endpoints that builds each request on the server host and
 * parses JSON replies with fastjson. Results go back through RequestCallback, or through EventBus
 * for extra rewards. It holds state shared by all callers: the ad interval from the last home-data
 * reply, and counters of submitted answers and rewarded answers, which only grow while the
 * singleton lives. The popup interval comes from the locally cached SDK config rather than the
 * network.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.net.NetCallbackHelper;
import com.obraren.sceneadsdk.base.net.NetErrorHandler;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.ExtraRewardData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.GetExtraRewardResultBean;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.HomeDataBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IdiomAnswerApi {
    /**
     * 默认的广告显示间隔为3次答题
     */
    private int adShowInterval = 3;

    private static volatile IdiomAnswerApi sInstance = null;

    /**
     * Double-checked lazy singleton; only the application context of the first caller is kept.
     */
    public static IdiomAnswerApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (IdiomAnswerApi.class) {
                if (sInstance == null) {
                    sInstance = new IdiomAnswerApi(context);
                }
            }
        }
        return sInstance;
    }

    private IdiomAnswerApi(Context context) {
        appContext = context.getApplicationContext();
    }

    private final Context appContext;
    private int answerCount;
    private int correctCount;

    /**
     * 获取首页所有数据
     *
     * @param handler 处理函数
     */
    public void fetchHomeData(final RequestCallback<HomeDataBean> handler) {
        // GET with no body; the reply is mapped onto HomeDataBean.
        String url = NetUrls.getServerHost() + "scenead_core_service/api/idiom/index";
        Response.Listener<JSONObject> rp = response -> {
            HomeDataBean bean = JSON.parseObject(response.toString(), HomeDataBean.class);
            // The interval is stored before the handler is notified, so the handler can already
            // read it through getAdShowInterval.
            adShowInterval = bean.getAdShowIntervalAnswerTimes();
            NetCallbackHelper.notifySuccess(handler, bean);
        };
        Response.ErrorListener ep = error -> NetCallbackHelper.notifyFail(handler, error.getMessage());

        NetRequest.newBuilder(appContext)
                .url(url)
                .success(rp)
                .fail(ep)
                .method(Request.Method.GET)
                .build()
                .request();
    }

    /**
     * Falls back to 3 when the last home reply gave zero or less. For example, a reply of 5 gives
     * 5, while 0 or -1 gives 3.
     */
    public int getAdShowInterval() {
        return adShowInterval <= 0 ? 3 : adShowInterval;
    }

    public void fetchExtraRewardList(final RequestCallback<ExtraRewardData> listener) {
        String url = NetUrls.getServerHost() + "scenead_core_service/api/idiom/extRewardList";
        Response.Listener<JSONObject> rp = response -> {
            ExtraRewardData bean = JSON.parseObject(response.toString(), ExtraRewardData.class);
            NetCallbackHelper.notifySuccess(listener, bean);
        };
        Response.ErrorListener ep = error -> NetCallbackHelper.notifyFail(listener, error.getMessage());

        NetRequest.newBuilder(appContext)
                .url(url)
                .success(rp)
                .fail(ep)
                .method(Request.Method.GET)
                .build()
                .request();
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    /**
     * 奖励翻倍
     */
    public void rewardDouble(final RequestCallback<Integer> listener) {
        // POST with no JSON body; only the doubleAwardCoin field of the reply is used.
        String url = NetUrls.getServerHost() + "scenead_core_service/api/idiom/rewardDouble";
        Response.Listener<JSONObject> rp = response -> {
            // optInt yields 0 when the reply lacks doubleAwardCoin.
            int doubleAwardCoin = response.optInt("doubleAwardCoin");
            NetCallbackHelper.notifySuccess(listener, doubleAwardCoin);
        };
        Response.ErrorListener ep = error -> NetCallbackHelper.notifyFail(listener, error.getMessage());

        NetRequest.newBuilder(appContext)
                .url(url)
                .success(rp)
                .fail(ep)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 提交答案
     *
     * @param idiomSubjectId 题目ID
     * @param answer         答案
     */
    public void submitAnswer(int idiomSubjectId, String answer, RequestCallback<AnswerResultData> listener) {
        final String url = NetUrls.getServerHost() + "scenead_core_service/api/idiom/submitAnswer";

        // JSONException from put is swallowed, so the request goes out with whichever fields were
        // set.
        JSONObject param = new JSONObject();
        try {
            param.put("answer", answer);
            param.put("idiomSubjectId", idiomSubjectId);
        } catch (JSONException e) {
            // Do nothing
        }

        // Both outcomes go through private handlers, so counter updates and error handling happen
        // in one place.
        Response.Listener<JSONObject> rp = response -> handleSubmitResponse(listener, response);
        Response.ErrorListener ep = error -> handleSubmitError(listener, error);

        NetRequest.newBuilder(appContext)
                .url(url)
                .json(param)
                .success(rp)
                .fail(ep)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    private void handleSubmitResponse(RequestCallback<AnswerResultData> listener, JSONObject response) {

        AnswerResultData bean = JSON.parseObject(response.toString(), AnswerResultData.class);
        // An answer counts as correct when it earned coins, and every successful reply counts as
        // answered. For example, replies with awards 10, 0 and 5 give answerCount 3 and
        // correctCount 2.
        if (bean.getAwardCoin() > 0) {
            correctCount++;
        }
        answerCount++;
        NetCallbackHelper.notifySuccess(listener, bean);
    }


    private void handleSubmitError(RequestCallback<AnswerResultData> listener, VolleyError error) {
        // Notifies the caller first, then passes the error to the shared SDK error handler.
        NetCallbackHelper.notifyFail(listener, error.getMessage());
        NetErrorHandler.handle(appContext, error);
    }


    /**
     * 领取额外奖励
     */
    public void receiveExtraReward(int level) {
        String url = NetUrls.getServerHost() + "scenead_core_service/api/idiom/extReward";
        JSONObject jsonObject = new JSONObject();
        try {
            // The request body carries only the level.
            jsonObject.put("extRewardLevel", level);
        } catch (JSONException e) {
            //do nothing
        }

        Response.Listener<JSONObject> handler = response -> {
            GetExtraRewardResultBean bean = JSON.parseObject(response.toString(), GetExtraRewardResultBean.class);
            // Copies the requested level onto the parsed bean so event subscribers know which tier
            // the result belongs to.
            bean.setLevel(level);
            // Success is reported on EventBus rather than to a callback.
            EventBus.getDefault().post(new ExtraRewardEvent(1, bean));
        };
        Response.ErrorListener ep = error -> {
            // Failure posts code 2 with no data, then runs the shared error handler.
            EventBus.getDefault().post(new ExtraRewardEvent(2));
            NetErrorHandler.handle(appContext, error);
        };
        NetRequest.newBuilder(appContext)
                .url(url)
                .json(jsonObject)
                .success(handler)
                .fail(ep)
                .method(Request.Method.POST)
                .build()
                .request();
    }

    /**
     * 获取弹窗时间间隔
     */
    public int getPopInterval() {
        ConfigBean configBean = SdkConfigController.getInstance(appContext).getLocalConfigBean();
        // Returns 0 when no local config is cached.
        return configBean == null ? 0 : configBean.getIdiomPopInterval();
    }
}
