/*
 * Thin wrappers over android.util.Log at the debug, info, warn and error levels; each passes its
 * tag through tag() and its message through String.valueOf.
 */
package com.obraren.sceneadsdk.base.utils.log;

import android.util.Log;

/**
 * SDK logging; a null tag logs under the SDK's own tag.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "xmscenesdk";

    private static String tag(String tag) {
        // Only null falls back to DEFAULT_TAG; an empty tag is passed on unchanged.
        return tag == null ? DEFAULT_TAG : tag;
    }

    public static void logd(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void loge(String tag, Throwable throwable) {
        // throwable must not be null; a null message is logged as "null", with the stack trace
        // attached.
        Log.e(tag(tag), String.valueOf(throwable.getMessage()), throwable);
    }
}
