package backend;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the backend stand-in: idiom answering (the subjects in turn, the answers, the extra
 * rewards by the count of right answers, doubling the last award). Its coins go to the account.
 */
public class IdiomApi {

    private static final String API = "/scenead_core_service/api/idiom";

    /**
     * Each subject: the idiom with its gap, the right answer, the options.
     */
    private static final String[][] SUBJECTS = {
            {"一_千金", "诺", "言诺字马"},
            {"画蛇添_", "足", "手足脚尾"},
            {"守株待_", "兔", "鸟时兔人"},
            {"亡羊补_", "牢", "圈栏墙牢"},
    };

    private static final int ANSWER_COIN = 50;

    /**
     * Level n of the extra rewards needs n times this many right answers and gives n times
     * EXT_REWARD_COIN.
     */
    private static final int EXT_REWARD_ANSWERS = 3;

    private static final int EXT_REWARD_COIN = 100;

    private static final int EXT_REWARD_LEVELS = 3;

    public int adShowInterval = 3;

    public int answered;

    public int correct;

    /**
     * The subject the user answers now.
     */
    public int subjectId = 1;

    private int lastAward;

    public final Set<Integer> extRewarded = new HashSet<>();

    IdiomApi(BackendServer server) {
        server.route(API + "/index", call -> new JSONObject().put("adShowIntervalAnswerTimes", adShowInterval)
                .put("answeredCount", answered).put("correctCount", correct).put("idiomSubject", subject(subjectId)));
        server.route(API + "/submitAnswer", call -> {
            if (call.body.getInt("idiomSubjectId") != subjectId) {
                throw new BackendServer.ApiError(400, "题目已过期");
            }
            boolean right = answerOf(subjectId).equals(call.body.optString("answer"));
            answered++;
            lastAward = right ? ANSWER_COIN : 0;
            if (right) {
                correct++;
                server.account.award(ANSWER_COIN);
            }
            subjectId = subjectId % SUBJECTS.length + 1;
            return new JSONObject().put("awardCoin", lastAward).put("nextIdiomSubject", subject(subjectId));
        });
        server.route(API + "/extRewardList", call -> {
            JSONArray levels = new JSONArray();
            for (int level = 1; level <= EXT_REWARD_LEVELS; level++) {
                levels.put(new JSONObject().put("level", level).put("needAnswerTimes", level * EXT_REWARD_ANSWERS)
                        .put("coin", level * EXT_REWARD_COIN).put("received", extRewarded.contains(level)));
            }
            return new JSONObject().put("correctCount", correct).put("extRewards", levels);
        });
        server.route(API + "/extReward", call -> {
            int level = call.body.getInt("extRewardLevel");
            if (level < 1 || level > EXT_REWARD_LEVELS) {
                throw new BackendServer.ApiError(400, "没有这个奖励");
            }
            if (correct < level * EXT_REWARD_ANSWERS) {
                throw new BackendServer.ApiError(400, "答对" + level * EXT_REWARD_ANSWERS + "题才能领取");
            }
            if (!extRewarded.add(level)) {
                throw new BackendServer.ApiError(400, "奖励已领取");
            }
            return server.account.award(level * EXT_REWARD_COIN);
        });
        server.route(API + "/rewardDouble", call -> {
            if (lastAward <= 0) {
                throw new BackendServer.ApiError(400, "没有可翻倍的奖励");
            }
            int coin = lastAward;
            lastAward = 0;
            server.account.award(coin);
            return new JSONObject().put("doubleAwardCoin", coin);
        });
    }

    /**
     * The right answer of a subject.
     */
    public String answerOf(int idiomSubjectId) {
        return SUBJECTS[idiomSubjectId - 1][1];
    }

    private static JSONObject subject(int idiomSubjectId) throws JSONException {
        String[] subject = SUBJECTS[idiomSubjectId - 1];
        JSONArray options = new JSONArray();
        for (char option : subject[2].toCharArray()) {
            options.put(String.valueOf(option));
        }
        return new JSONObject().put("idiomSubjectId", idiomSubjectId)
                .put("idioms", new JSONArray().put(new JSONObject().put("idiom", subject[0])))
                .put("options", options);
    }
}
