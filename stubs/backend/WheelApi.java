package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: the lucky wheel (draws, extra rewards, doubling, red packets and
 * the ad-click award). Its coins go to the account.
 */
public class WheelApi {

    private static final String API = "/scenead_core_service/api/turntable";

    /**
     * The prizes on the wheel, in coins; a draw picks one.
     */
    private static final int[] PRIZES = {10, 20, 50, 100, 200, 500};

    private static final int EXT_REWARD_COIN = 100;

    private static final int AD_CLICK_COIN = 20;

    private static final int AD_CLICK_TIMES = 3;

    /**
     * Every this many draws, a draw also offers the extra reward (a video).
     */
    private static final int EXT_REWARD_DRAWS = 5;

    /**
     * The draws allowed for the run.
     */
    public int lotteryLimit = 50;

    public int draws;

    public int redPackets;

    /**
     * The seconds a red packet counts down before it opens.
     */
    public int redPacketSeconds = 3;

    private int adClicks;

    /**
     * The coins of each draw by its coin detail id, until it is doubled.
     */
    private final Map<Long, Integer> coinDetails = new HashMap<>();

    /**
     * The extra rewards offered by draws and not yet claimed.
     */
    public int extRewardsOwed;

    private final Random random = new Random();

    WheelApi(BackendServer server) {
        server.route(API + "/index", call -> new JSONObject().put("prizes", new JSONArray(PRIZES))
                .put("lotteryCount", draws).put("lessLotteryCount", lotteryLimit - draws));
        server.route(API, call -> {
            if (draws >= lotteryLimit) {
                throw new BackendServer.ApiError(400, "今日抽奖次数已用完");
            }
            int index = random.nextInt(PRIZES.length);
            draws++;
            coinDetails.put((long) draws, PRIZES[index]);
            boolean extReward = draws % EXT_REWARD_DRAWS == 0;
            if (extReward) {
                extRewardsOwed++;
            }
            return server.account.award(PRIZES[index]).put("prizeIndex", index).put("coinDetailId", draws)
                    .put("lessLotteryCount", lotteryLimit - draws).put("extReward", extReward);
        });
        server.route(API + "/double", call -> {
            Integer coin = coinDetails.remove(call.body.getLong("coinDetailId"));
            if (coin == null) {
                throw new BackendServer.ApiError(400, "该奖励不能翻倍");
            }
            return server.account.award(coin);
        });
        server.route(API + "/extConfig/*", call -> {
            if (extRewardsOwed == 0) {
                throw new BackendServer.ApiError(400, "奖励已领取");
            }
            extRewardsOwed--;
            return server.account.award(EXT_REWARD_COIN);
        });
        server.route(API + "/awardRepacket", call -> {
            redPackets++;
            return server.account.award(10 + random.nextInt(41));
        });
        server.route(API + "/getColseRedpackSecord", call -> new JSONObject().put("redPacketCount", redPackets)
                .put("secondTime", redPacketSeconds));
        server.route("/scenead_core_service/api/bigWheelAdClickAward", call -> {
            int coin = adClicks++ < AD_CLICK_TIMES ? AD_CLICK_COIN : 0;
            server.account.award(coin);
            return new JSONObject().put("userCoinDetail", new JSONObject().put("actualCoin", coin));
        });
    }
}
