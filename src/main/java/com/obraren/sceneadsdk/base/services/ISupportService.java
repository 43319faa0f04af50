/*
 * Entry points into the support module: a sign-in dialog built from a protocol string, the wheel
 * and idiom-answer screens, and a general dialog built from a config string.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

import unnamed.JddCoinParams;

/**
 * The support module's screens.
 */
public interface ISupportService {

    void showSignInDialog(String signInProtocol, JddCoinParams params);

    void openWheel(Context context, Object params);

    void launchIdiomAnswer(Context context, Object params);

    void launchGeneralDialog(Context context, int version, String config, JddCoinParams params);
}
