/*
 * Checks whether a launch JSON asks for a web page and, if it does, opens WebViewActivity with the
 * page address and the display flags from its param object.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.support.functions.webview.WebViewActivity;

import org.json.JSONObject;

import unnamed.ChainHandler;

/**
 * 网页处理器: type "webview" opens the web page screen on param.htmlUrl.
 */
public class WebViewHandler extends ChainHandler {

    @Override
    public boolean handle(Context context, String uri) {
        try {
            JSONObject jsonObject = new JSONObject(uri);
            JSONObject paramJson = jsonObject.optJSONObject("param");
            // Any mismatch returns false, which tells the chain this handler did not take the
            // JSON. For example, {"type":"webview","param":{}} fails because htmlUrl is empty.
            if (!"webview".equals(jsonObject.optString("type")) || paramJson == null
                    || TextUtils.isEmpty(paramJson.optString("htmlUrl"))) {
                return false;
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(WebViewActivity.KEY_HTML_URL, paramJson.optString("htmlUrl"));
            intent.putExtra(WebViewActivity.KEY_TITLE, paramJson.optString("title"));
            // When a key is missing, the title is shown, the page is not full screen and there is
            // no head.
            intent.putExtra(WebViewActivity.KEY_SHOW_TITLE, paramJson.optBoolean("showTitle", true));
            intent.putExtra(WebViewActivity.KEY_FULL_SCREEN, paramJson.optBoolean("isFullScreen", false));
            intent.putExtra(WebViewActivity.KEY_WITH_HEAD, paramJson.optBoolean("withHead", false));
            // Lets a context that is not an activity start the page, since it then opens in a new
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
