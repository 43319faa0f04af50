/*
 * Receives the result that SceneAdSdk.callWxLoginAuthorization delivers.
 */
package com.obraren.sceneadsdk.base.beans.wx;

public interface IWxCallback {

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);
}
