package backend;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the user's account (coins, user info, withdrawals), the device
 * activation and the notification bar.
 */
public class AccountApi {

    private static final String API = "/scenead_core_service/api";

    /**
     * The user's coin balance.
     */
    public int coins;

    /**
     * The coins one withdrawal takes.
     */
    public int withdrawCoins = 1000;

    /**
     * The channel each device id is attributed to when it activates.
     */
    public final Map<String, String> channels = new HashMap<>();

    /**
     * The notification bar it gives (type 1 is the coin style).
     */
    public final JSONObject notificationBar = new JSONObject(Map.of("type", 1, "jumpType", 2,
            "title", "我的现金豆", "content", "每天签到领现金豆", "btnText", "去领取"));

    AccountApi(BackendServer server) {
        server.route(API + "/user/info", call -> userInfo(0));
        server.route(API + "/user/addCoin", call -> {
            int coin = call.body.getInt("coin");
            if (coin <= 0) {
                throw new BackendServer.ApiError(400, "金币数量错误");
            }
            return award(coin);
        });
        server.route(API + "/user/subtractCoin", call -> {
            int coin = call.body.getInt("coin");
            if (coin <= 0 || coin > coins) {
                throw new BackendServer.ApiError(400, "金币不足");
            }
            coins -= coin;
            return userInfo(0);
        });
        server.route(API + "/withDrawal", call -> {
            if (coins < withdrawCoins) {
                throw new BackendServer.ApiError(400, "余额不足，满" + withdrawCoins + "金币才能提现");
            }
            coins -= withdrawCoins;
            return new JSONObject().put("msg", "提现成功，已扣除" + withdrawCoins + "金币");
        });
        server.route(API + "/device/activate", call -> new JSONObject()
                .put("activityChannel", channels.getOrDefault(call.body.optString("deviceId"), "")));
        server.route(API + "/notificationBar/detailedInfo", call -> new JSONObject().put("nbarObject", notificationBar));
    }

    /**
     * Adds coins to the balance; the answer is the user info with the award.
     */
    JSONObject award(int coin) throws JSONException {
        coins += coin;
        return userInfo(coin);
    }

    private JSONObject userInfo(int awardCoin) throws JSONException {
        return new JSONObject().put("awardCoin", awardCoin).put("userCoin", new JSONObject().put("coin", coins));
    }
}
