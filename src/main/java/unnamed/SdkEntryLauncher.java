/*
 * Static entry points that open SDK features. Two of them delegate to the support service found
 * through ServiceLocator. The others format a webview launch JSON around a page URL and hand it to
 * LaunchUtils.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

public class SdkEntryLauncher {

    public static void openWheel(Context context) {
        ISupportService supportService = ServiceLocator.getService(ISupportService.class);
        supportService.openWheel(context, null);
    }

    /**
     * 成语答题
     */
    public static void launchIdiomAnswer(Context context) {
        // Same pattern as openWheel: look up ISupportService per call, pass null as the second
        // argument.
        ISupportService supportService = ServiceLocator.getService(ISupportService.class);
        supportService.launchIdiomAnswer(context, null);
    }

    public static void openScrapingCardGame(Context context) {
        // The %s is filled with the page URL; the template asks for a full-screen webview with no
        // title bar.
        String entryTemplate = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=20&appid=1&page_entry_source=3";
        // For example, with server host H the htmlUrl becomes H followed by the common page path
        // with funid=20 and page_entry_source=3.
        String launchUrl = String.format(entryTemplate, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openFruitGame(Context context) {
        String entryTemplate = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        // Same template as openScrapingCardGame, but with funid=18 and no page_entry_source
        // parameter.
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=18&appid=1";
        String launchUrl = String.format(entryTemplate, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openIdiomAnswerGame(Context context) {
        String entryTemplate = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        // Same template again, with funid=32.
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=32&appid=1";
        String launchUrl = String.format(entryTemplate, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openWalletWithdraw(Context context) {
        // The wallet uses a different template that keeps the header, and the frontend host rather
        // than the server host.
        String entryTemplate = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"%s\",\"withHead\":true}}";
        String baseUrl = NetUrls.getFrontendHost() + "scenead-frontend/wallet/withdraw";
        String launchUrl = String.format(entryTemplate, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

}
