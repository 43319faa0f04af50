package com.obraren.sceneadsdk.base;

import android.content.Context;

/**
 * Holds the application context that SceneAdSdk.init hands in.
 */
public class AppContextHolder {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
