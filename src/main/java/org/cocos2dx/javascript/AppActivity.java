/*
 * Hosts the Cocos2d-x game and connects it to the ad SDK. onCreate publishes this activity through
 * static fields and initialises SceneAdSdk with the app's keys. It then overlays an ad layer whose
 * containers it stores on AndroidUtil, creates the SceneAdFacade with GameObserver, and starts the
 * splash ad. The package-private methods reuse the same containers for feed ads and pass coin, web
 * page and permission requests on. Coin results go back to the game through GameObserver.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.ISceneAdObserver;
import com.obraren.sceneadsdk.adcore.core.SceneAdFacade;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationReporter;
import unnamed.AdSourceInfo;

/**
 * The game's activity: starts the SDK, lays the splash and feed ad containers over the game, and
 * does what the game script asks through AndroidUtil.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Static reference set in onCreate; each new instance overwrites it.
     */
    static AppActivity Instance;

    private SceneAdFacade sceneAdFacade;

    private AdWorker splashAdWorker;

    private AdWorker feedAdWorker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        AndroidUtil.mActivity = this;

        SceneAdParams params = new SceneAdParams();
        params.setMobvistaAppId(getString(R.string.mobvista_app_id));
        params.setMobvistaAppKey(getString(R.string.mobvista_app_key));
        params.setMainActivityClass(AppActivity.class);
        SceneAdSdk.init(getApplication(), params);

        // Inflated without a parent and added with addContentView, so the ad layer sits over the
        // game view at full size.
        View adLayer = LayoutInflater.from(this).inflate(R.layout.activity_app_ads, null);
        addContentView(adLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The containers are stored on AndroidUtil.Instance, and the methods below read them back
        // from there.
        AndroidUtil.Instance.mSplashFrameLayout = adLayer.findViewById(R.id.splash_container);
        AndroidUtil.Instance.mFeedFrameLayout = adLayer.findViewById(R.id.feed_container);
        AndroidUtil.Instance.mFeedBg = adLayer.findViewById(R.id.feed_bg);
        AndroidUtil.Instance.mCloseBtn = adLayer.findViewById(R.id.feed_close);
        AndroidUtil.Instance.mCloseBtn.setOnClickListener(v -> hideFeedAd());

        sceneAdFacade = new SceneAdFacade(this, new GameObserver());
        // The splash load starts only after the containers are stored, since its AdWorkerParams
        // read the splash container.
        showSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivationReporter.getInstance().onResumed();
    }

    @Override
    protected void onDestroy() {
        // Releases the facade before the activity's own teardown.
        sceneAdFacade.onDestroy();
        super.onDestroy();
    }

    /**
     * The splash container goes away when the splash ad closes or fails.
     */
    private void showSplashAd() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(AndroidUtil.Instance.mSplashFrameLayout);
        // Load and show are split: show runs only once onAdLoaded fires, into the splash container
        // passed as the banner container.
        splashAdWorker = new AdWorker(this, new AdSourceInfo(getString(R.string.ad_position_splash)), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                splashAdWorker.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing, failing to load and failing to show all hide the splash container,
                // uncovering the game underneath.
                AndroidUtil.Instance.mSplashFrameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                AndroidUtil.Instance.mSplashFrameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                AndroidUtil.Instance.mSplashFrameLayout.setVisibility(View.GONE);
            }
        });
        splashAdWorker.load();
    }

    void showFeedAd() {
        showFeed(getString(R.string.ad_position_feed));
    }

    void showFeedself() {
        showFeed(getString(R.string.ad_position_feed_self));
    }

    /**
     * Loads the position's ad into the feed container and shows it there with its close button.
     */
    private void showFeed(String position) {
        // Clears the previous ad's views and hides the container before the new position starts
        // loading.
        hideFeedAd();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(AndroidUtil.Instance.mFeedFrameLayout);
        feedAdWorker = new AdWorker(this, new AdSourceInfo(position), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The container and background become visible only once the ad has loaded; until
                // then the container stays hidden by hideFeedAd.
                AndroidUtil.Instance.mFeedFrameLayout.setVisibility(View.VISIBLE);
                AndroidUtil.Instance.mFeedBg.setVisibility(View.VISIBLE);
                feedAdWorker.show();
                AndroidUtil.Instance.mCloseBtn.setVisibility(View.VISIBLE);
                // Raised after show so the close button is drawn above its sibling views,
                // including any that the ad adds.
                AndroidUtil.Instance.mCloseBtn.bringToFront();
            }
        });
        feedAdWorker.load();
    }

    /**
     * Hides the feed container and its close button, and drops the ad shown in it.
     */
    void hideFeedAd() {
        ViewGroup container = AndroidUtil.Instance.mFeedFrameLayout;
        // Walks backwards because each removeView shifts later children down; a forward walk would
        // skip the child after each removed one.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            // The background and close button are kept, so the next showFeed can reveal them
            // again.
            if (child != AndroidUtil.Instance.mFeedBg && child != AndroidUtil.Instance.mCloseBtn) {
                container.removeView(child);
            }
        }
        AndroidUtil.Instance.mCloseBtn.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    void addCoin(int coin, int bean, String notice) {
        sceneAdFacade.addCoin(coin, bean, notice);
    }

    void getCoinInfo() {
        sceneAdFacade.getUserInfo();
    }

    /**
     * 1 opens the privacy policy page, 2 the user agreement page.
     */
    void jumpWeb(int type) {
        // Type 1 picks the privacy policy; every other value, not only 2, picks the user
        // agreement.
        String title = type == 1 ? "隐私政策" : "用户协议";
        String url = getString(type == 1 ? R.string.privacy_policy_url : R.string.user_agreement_url);
        try {
            // Builds {type: webview, param: {title, htmlUrl, withHead: true}} for LaunchUtils; the
            // param keys match WebViewActivity's extra names.
            JSONObject param = new JSONObject().put("title", title).put("htmlUrl", url).put("withHead", true);
            LaunchUtils.launch(this, new JSONObject().put("type", "webview").put("param", param).toString());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, which these string and
            // boolean values cannot produce, so the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    void checkPhoneStatePermission() {
        // Request code 1 is what onPermissionGranted receives once phone state access is granted.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    void checkStoragePermission() {
        // Request code 3 marks the storage request when its result comes back.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission, so grantResults[0] is its only answer. An empty
        // array, as from an interrupted request, or a denial reports nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ActivationReporter.getInstance().onPermissionGranted(requestCode);
        }
    }

    /**
     * Sends the coin results to the game, each as an event named after its callback.
     */
    private static class GameObserver implements ISceneAdObserver {

        @Override
        public void userStateReturned(UserInfoBean userInfoBean) {
            // The user state is reduced to its coin balance, sent as a decimal string.
            AndroidUtil.handlerMessageToGame("userStateReturned", String.valueOf(userInfoBean.getUserCoin().getCoin()));
        }

        @Override
        public void onAddCoinSucceed(int awardCoin) {
            AndroidUtil.handlerMessageToGame("onAddCoinSucceed", String.valueOf(awardCoin));
        }

        @Override
        public void onCoinChanged(UserInfoBean.UserCoin userCoin) {
            AndroidUtil.handlerMessageToGame("onCoinChanged", String.valueOf(userCoin.getCoin()));
        }

        @Override
        public void onMinusCoinSucceed() {
            // Events without data send an empty string as the payload.
            AndroidUtil.handlerMessageToGame("onMinusCoinSucceed", "");
        }

        @Override
        public void onAddCoinFailed(String msg) {
            // The failure message is passed on unchanged as the payload.
            AndroidUtil.handlerMessageToGame("onAddCoinFailed", msg);
        }

        @Override
        public void onMinusCoinFailed() {
            AndroidUtil.handlerMessageToGame("onMinusCoinFailed", "");
        }
    }
}
