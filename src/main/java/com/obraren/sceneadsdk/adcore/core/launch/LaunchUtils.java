/*
 * Starts a destination from a JSON launch string. launch first applies side settings from the
 * "param" object: the start source, page-entry statistics and optionally the main activity. It
 * then calls a launcher method found by reflection at class load, and falls back to
 * FallbackLauncher when that method is absent, throws or returns false. The two inject helpers
 * copy launch values into Intent extras.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.AdStatistics;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 启动组件工具类
 */
public class LaunchUtils {

    /**
     * Resolved once in the static block; it stays null when HandleDoLaunch2 cannot be found,
     * because the exception is swallowed.
     */
    private static Method sLaunch2;

    static {
        try {
            Class<?> clazz = Class.forName("com.obraren.sceneadsdk.adcore.core.launch.HandleDoLaunch2");
            // Must be a static method, because it is invoked with a null receiver in launch.
            sLaunch2 = clazz.getMethod("launch", Context.class, String.class);
        } catch (Exception e) {

        }
    }

    /**
     * 将返回路由配置回应给Intent
     *
     * @param intent 启动Activity的Intent
     * @param jsonObject 启动信息的jsonObject
     */
    public static void injectBackRouteIntoIntent(Intent intent, JSONObject jsonObject) {
        if (intent == null || jsonObject == null) {
            return;
        }
        // optString yields an empty string for a missing key, so the extra is always set.
        intent.putExtra("back_route", jsonObject.optString("back_route"));
    }

    /**
     * 将启动参数类型注入到Intent
     *
     * @param intent
     * @param type 启动类型
     * @param url 启动url地址
     */
    public static void injectLaunchTypeToIntent(Intent intent, String type, String url) {
        // A type is required; the url extra is added only when non-empty.
        if (intent == null || TextUtils.isEmpty(type)) {
            return;
        }
        intent.putExtra("type", type);
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
    }

    /**
     * 启动工具方法
     *
     * @param context 用于启动的Context
     * @param launchInfo 启动信息
     */
    public static void launch(Context context, String launchInfo) {
        // Errors in this block, including malformed JSON, are swallowed, so the reflective
        // launcher and the fallback below still run.
        try {
            JSONObject jsonObject = new JSONObject(launchInfo);
            JSONObject paramObject = jsonObject.optJSONObject("param");
            if (paramObject != null) {
                String startFrom = paramObject.optString("start_from");
                if (!TextUtils.isEmpty(startFrom)) {
                    SceneAdSdk.setStartFrom(startFrom);
                }
                String pageEnterFrom = paramObject.optString("sa_page_enter");
                AdStatistics.recordPageEnter(pageEnterFrom);
                
                // Starts the main activity only when launchMain is true and a main activity class
                // is configured; NEW_TASK lets a non-Activity context start it.
                if (paramObject.optBoolean("launchMain", false)) {
                    if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getMainActivityClass() != null) {
                        Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {

        }

        boolean ret = false;
        try {
            if (sLaunch2 != null) {
                // A null return would throw during unboxing; the catch leaves ret false, which
                // sends control to the fallback.
                ret = (Boolean) sLaunch2.invoke(null, context, launchInfo);
            }
        } catch (Exception e) {

        }
        // Also reached when sLaunch2 is null or threw.
        if (!ret) {
            FallbackLauncher.launch(context, launchInfo);
        }
    }

}
