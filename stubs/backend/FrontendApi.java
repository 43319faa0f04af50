package backend;

/**
 * Part of the backend stand-in: the frontend pages the SDK's web entries open, plain HTML pages.
 */
public class FrontendApi {

    FrontendApi(BackendServer server) {
        server.route("/scenead_frontend_service/common", call -> page("活动" + call.query.get("funid"),
                "appid " + call.query.get("appid") + ", 入口 " + call.query.getOrDefault("page_entry_source", "默认")));
        server.route("/scenead-frontend/wallet/withdraw", call -> page("钱包提现",
                "余额 " + server.account.coins + " 金币，满 " + server.account.withdrawCoins + " 金币可提现"));
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }
}
