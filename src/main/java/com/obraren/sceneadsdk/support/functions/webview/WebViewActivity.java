/*
 * Shows one web page in a WebView and takes all of its settings from the launching intent's
 * extras. onCreate reads the full-screen flag before it sets the layout. It then applies the head
 * and title extras and loads the URL last. The chrome client fills the title from the page only
 * when the launch gave none.
 */
package com.obraren.sceneadsdk.support.functions.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;

/**
 * 网页页面: loads the launch's htmlUrl; withHead shows the head bar, showTitle its title (the
 * launch's title, else the page's), isFullScreen hides the status bar.
 */
public class WebViewActivity extends Activity {

    /**
     * These extra keys use the same names as the JSON keys in AppActivity.jumpWeb's launch
     * parameters.
     */
    public static final String KEY_HTML_URL = "htmlUrl";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_TITLE = "showTitle";
    public static final String KEY_FULL_SCREEN = "isFullScreen";
    public static final String KEY_WITH_HEAD = "withHead";

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView, so the layout is built without the status
        // bar from the start.
        if (getIntent().getBooleanExtra(KEY_FULL_SCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.scenesdk_webview_activity);
        findViewById(R.id.head).setVisibility(getIntent().getBooleanExtra(KEY_WITH_HEAD, false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        // The title is visible by default; hiding it uses INVISIBLE, so the head bar keeps the
        // title's space.
        titleView.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.INVISIBLE);
        final String title = getIntent().getStringExtra(KEY_TITLE);
        titleView.setText(title);

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // TextUtils.isEmpty covers both a missing and an empty title extra, so in either
                // case the page title replaces it.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(KEY_HTML_URL));
    }
}
