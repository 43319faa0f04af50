package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.net.NetUrls;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

public class SdkEntryLauncher {

    /**
     * Fetches ISupportService from ServiceLocator on every call and passes a null second argument
     * to openWheel.
     */
    public static void openWheel2(Context context) {
        ISupportService supportService = ServiceLocator.getService(ISupportService.class);
        supportService.openWheel(context, null);
    }

    /**
     * 成语答题
     */
    public static void launchIdiomAnswer2(Context context) {
        // Same pattern as openWheel2: look up ISupportService per call, pass null as the second
        // argument.
        ISupportService supportService = ServiceLocator.getService(ISupportService.class);
        supportService.launchIdiomAnswer(context, null);
    }

    public static void openWebViewFunc20(Context context) {
        // The URL is inserted into this JSON text without escaping, so it must not contain quotes
        // or backslashes. The page is full screen and has no title bar.
        String entryTemplate2 = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        String launchUrl = entryTemplate2;
        // No slash is added, so the server host must end with one. Only this entry adds
        // page_entry_source=3.
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=20&appid=1&page_entry_source=3";
        launchUrl = String.format(launchUrl, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openWebViewFunc18(Context context) {
        String entryTemplate2 = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        String launchUrl = entryTemplate2;
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=18&appid=1";
        launchUrl = String.format(launchUrl, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openWebViewFunc32(Context context) {
        String entryTemplate2 = "{\"type\":\"webview\",\"param\":{\"title\":\"\",\"isFullScreen\":true,\"htmlUrl\":\"%s\",\"showTitle\":false}}";
        String launchUrl = entryTemplate2;
        String baseUrl = NetUrls.getServerHost() + "scenead_frontend_service/common?funid=32&appid=1";
        launchUrl = String.format(launchUrl, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

    public static void openWalletWithdraw(Context context) {
        // This entry shows a head and uses the frontend host, not the server host used by the
        // other webview entries.
        String entryTemplate2 = "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"%s\",\"withHead\":true}}";
        String launchUrl = entryTemplate2;
        String baseUrl = NetUrls.getFrontendHost() + "scenead-frontend/wallet/withdraw";
        launchUrl = String.format(launchUrl, baseUrl);
        LaunchUtils.launch(context, launchUrl);
    }

}
