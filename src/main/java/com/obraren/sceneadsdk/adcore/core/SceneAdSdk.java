/*
 * Starts the SDK and holds its global state. init stores the application and params, sets the app
 * context, and registers the user, config and support services. It then builds the source manager,
 * sets up image loading and file download, and wires the lock-screen ad handler into config and
 * app-state events; only after that does it request the config. The static getters return what
 * init stored, so they return null before init runs. The class also starts WeChat authorization
 * and supplies the device's Android id as the user identity.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.config.SdkConfigService;
import com.obraren.sceneadsdk.base.AppContextHolder;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.common.account.UserService;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;
import com.obraren.sceneadsdk.support.SupportService;

import unnamed.AppStateWatcher;
import unnamed.BackstageLockAdHandler;
import unnamed.LaunchAdHandler;
import wxlogin.WxLogin;

/**
 * SDK entry: init with the application and the params, then the SDK's parts work.
 */
public class SceneAdSdk {

    private static Application sApplication;

    private static SceneAdParams sParams;

    private static String sStartFrom;

    public static void init(Application application, SceneAdParams params) {
        // Static fields, so a second init call replaces both values.
        sApplication = application;
        sParams = params;
        // Set before any service is built; InstallReminderManager, for one, takes its context from
        // AppContextHolder.
        AppContextHolder.setContext(application);
        ServiceLocator.register(IUserService.class, new UserService(application));
        ServiceLocator.register(ISdkConfigService.class, new SdkConfigService());
        ServiceLocator.register(ISupportService.class, new SupportService(application));
        SourceManager.buildInstance(params);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        FileDownloader.setup(application);
        // The lock-screen ad handler hears each config that arrives and each change of the app
        // between foreground and background.
        LaunchAdHandler lockAdHandler = new BackstageLockAdHandler(application);
        lockAdHandler.init(application, true);
        // The handler is attached to the config controller before requestConfig is called below,
        // so the first config that arrives reaches it.
        SdkConfigController.getInstance(application).setLaunchAdHandler(lockAdHandler);
        AppStateWatcher appStateWatcher = new AppStateWatcher(lockAdHandler);
        application.registerActivityLifecycleCallbacks(appStateWatcher);
        // Screen-off is delivered only to receivers registered in code, which is why it is
        // registered here.
        application.registerReceiver(appStateWatcher, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Called last, when every listener is already in place.
        SdkConfigController.getInstance(application).requestConfig();
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getParams() {
        return sParams;
    }

    /**
     * Only stored and returned here; init does not reset it.
     */
    public static void setStartFrom(String startFrom) {
        sStartFrom = startFrom;
    }

    public static String getStartFrom() {
        return sStartFrom;
    }

    /**
     * 微信授权登录; the result arrives on the main thread.
     */
    public static void callWxLoginAuthorization(Activity activity, IWxCallback callback) {
        // A failed sign-in produces a result whose user info is null, so callers should check
        // isSuccess before they call getUserInfo.
        WxLogin.authorize(activity, (signedIn, nickName, iconUrl) -> callback.onWxLoginAuthorizeResult(
                new WxLoginResult(signedIn, signedIn ? new WxLoginResult.UserInfo(nickName, iconUrl) : null)));
    }

    /**
     * The user's identity on the backend: the device's Android id.
     */
    public static String getUserIdentify() {
        // Uses the application stored by init.
        return DeviceUtils.getAndroidId(sApplication);
    }
}
