package com.obraren.sceneadsdk.support;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISupportService;

import unnamed.JddCoinParams;

/**
 * The support module's screens, registered by SceneAdSdk.init.
 */
public class SupportService implements ISupportService {

    @Override
    public void showSignInDialog(String signInProtocol, JddCoinParams params) {
    }

    @Override
    public void openWheel(Context context, Object params) {
    }

    @Override
    public void launchIdiomAnswer(Context context, Object params) {
    }

    @Override
    public void LaunchGeneralDialog(Context context, int version, String config, JddCoinParams params) {
    }
}
