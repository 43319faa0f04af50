package com.obraren.sceneadsdk.base.net;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.AppContextHolder;

/**
 * The backend's addresses, from the settings in res/values; each ends with a slash.
 */
public class NetUrls {

    public static String getServerHost() {
        return AppContextHolder.getContext().getString(R.string.server_host);
    }

    public static String getFrontendHost() {
        return AppContextHolder.getContext().getString(R.string.frontend_host);
    }
}
