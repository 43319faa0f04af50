package backend;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: the daily sign-in with its double reward, whether a config shows an
 * ad, and doubling the reward a confirmation dialog shows. Its coins go to the account.
 */
public class SignInApi {

    private static final int SIGN_IN_COIN = 50;

    /**
     * The day of the last sign-in; null when none.
     */
    public LocalDate lastSignIn;

    public int signInDays;

    /**
     * The configs that show no ad.
     */
    public final Set<Integer> adFreeConfigs = new HashSet<>();

    SignInApi(BackendServer server) {
        server.route("/scenead_core_service/api/signIn/double", call -> {
            if (LocalDate.now().equals(lastSignIn)) {
                throw new BackendServer.ApiError(400, "今天已经签到过了");
            }
            lastSignIn = LocalDate.now();
            signInDays++;
            return server.account.award(SIGN_IN_COIN * 2).put("signInDays", signInDays);
        });
        server.route("/scenead_config_service/api/ad/isShowAd/*", call -> {
            int configId = Integer.parseInt(call.lastSegment());
            return new JSONObject().put("configId", configId).put("isShowAd", !adFreeConfigs.contains(configId));
        });
        server.route("/scenead_core_service/czwy/signInDouble", call -> {
            int coin = new JSONObject(call.body.getString("requestJson")).optInt("coin");
            if (coin <= 0) {
                throw new BackendServer.ApiError(400, "没有可翻倍的奖励");
            }
            return server.account.award(coin);
        });
    }
}
