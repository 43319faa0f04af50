/*
 * Builds one chain of handlers per class load and sends each launch JSON through it in this order:
 * sign-in, Tuia, general dialog, web view, and last NoOpSchemeHandler.
 */
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;

import unnamed.ChainHandler;
import unnamed.GeneralDialogSchemeHandler;
import unnamed.NoOpSchemeHandler;
import unnamed.SignInHandler;
import unnamed.TuiaHandler;

/**
 * 默认的启动处理: hands the launch JSON to the chain of handlers; a JSON no handler takes opens
 * nothing.
 */
public class FallbackLauncher {

    /**
     * Static, so every launch shares the same handler objects.
     */
    private static final ChainHandler sChain = buildChain();

    private static ChainHandler buildChain() {
        ChainHandler signIn = new SignInHandler();
        ChainHandler tuia = new TuiaHandler();
        ChainHandler generalDialog = new GeneralDialogSchemeHandler();
        ChainHandler webView = new WebViewHandler();
        // The order of the setNext calls is the order in which handlers are asked.
        signIn.setNext(tuia);
        tuia.setNext(generalDialog);
        generalDialog.setNext(webView);
        webView.setNext(new NoOpSchemeHandler());
        return signIn;
    }

    public static void launch(Context context, String launchInfo) {
        sChain.handleChain(context, launchInfo);
    }
}
