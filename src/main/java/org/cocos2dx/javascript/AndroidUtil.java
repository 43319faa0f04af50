/*
 * Static bridge between the Cocos2d-x JavaScript side and the native app. Each static entry moves
 * onto the UI thread, or the GL thread, and then drives AppActivity.Instance, an AdWorker, or an
 * SdkEntryLauncher screen. Ad workers live on the shared Instance and are built once per field, so
 * later calls only reload them. Native events return to the script through handlerMessageToGame,
 * which evaluates AndroidUtil.eventReceiver with an event name and data string. The entries
 * dereference mActivity, so it has to be assigned before any of them is called.
 */
package org.cocos2dx.javascript;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import unnamed.AdSourceInfo;
import unnamed.SdkEntryLauncher;
import unnamed.ThreadUtils;

public class AndroidUtil {
    public static String mChannel;
    /**
     * Shared holder for the ad workers and view fields; the static methods reach worker state only
     * through this instance.
     */
    static AndroidUtil Instance = new AndroidUtil();
    /**
     * Starts as null; every runOnUiThread or runOnGLThread below goes through it.
     */
    static Cocos2dxActivity mActivity = null;

    public View mFeedBg;
    public ImageView mCloseBtn;

    public FrameLayout mFeedFrameLayout;
    public FrameLayout mSplashFrameLayout;

    /**
     * Each worker is created on first use and kept afterwards, and the reward worker is filled by
     * both RewardVideoAd and loadRewardVideoAd.
     */
    public AdWorker mRewardVideoAdWorker;
    public AdWorker mFullVideoAdWorker;
    public AdWorker mInteractionAdWorker;

    //关闭原生自渲染广告
    static void FeedAdHide() {

        // FeedAdHide and FeedSelfAdHide post the same AppActivity.Instance.hideFeedAd call to the
        // UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.hideFeedAd();
            }
        });
    }
    //显示原生自渲染
    static void FeedSelfAd(String count) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.showFeedself();

            }
        });
    }
    //关闭原生自渲染
    static void FeedSelfAdHide() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.hideFeedAd();
            }
        });
    }

    static void FeedAd(String count) {
        // FeedAd shows AppActivity's regular feed ad, while FeedSelfAd shows the self-rendered
        // one. Both are hidden by the same hide call.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.showFeedAd();
            }
        });
    }
    //全屏视频
    static void FullVideoAd(final String str){
        // On the first call, the worker is built with the given id and a listener that shows it as
        // soon as it loads, unless the activity has been destroyed by then. Later calls reuse that
        // worker, so a different str has no effect and only load runs again.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Instance.mFullVideoAdWorker == null){
                    AdSourceInfo info = new AdSourceInfo(str);
                    Instance.mFullVideoAdWorker = new AdWorker(mActivity,info,null,new SimpleAdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            //加载成功展示
                            if(Instance.mFullVideoAdWorker != null && !mActivity.isDestroyed()){
                                Instance.mFullVideoAdWorker.show();
                            }
                        }
                    });
                }
                // load runs on every call, including right after construction, and each load that
                // succeeds leads to a show.
                Instance.mFullVideoAdWorker.load();
            }
        });
    }
    //插屏
    static void InteractionAd(final String str){
        // Works like FullVideoAd for the interstitial worker: the id from the first call is kept,
        // and every successful load shows the ad.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Instance.mInteractionAdWorker == null){
                    AdSourceInfo info = new AdSourceInfo(str);
                    Instance.mInteractionAdWorker = new AdWorker(mActivity,info,null,new SimpleAdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            //加载成功展示
                            if(Instance.mInteractionAdWorker != null && !mActivity.isDestroyed()){
                                Instance.mInteractionAdWorker.show();
                            }
                        }
                    });
                }
                Instance.mInteractionAdWorker.load();
            }
        });
    }
    //开屏
    static void SplashAd() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //激励视频广告1
    static void RewardVideoAd(final String adid) {
        // Loads but does not show. The script learns of the load from the onVideoAdLoaded event
        // and then calls RewardVideoAdShow to display it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is attached only when the worker is first built, so it also serves
                // loads started later through loadRewardVideoAd.
                if(Instance.mRewardVideoAdWorker == null){

                    AdSourceInfo info = new AdSourceInfo(adid);
                    Instance.mRewardVideoAdWorker = new AdWorker(mActivity,info,null,new SimpleAdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            handlerMessageToGame("onVideoAdLoaded","");
                        }

                        @Override
                        public void onSkippedVideo() {
                            super.onSkippedVideo();
                        }

                        @Override
                        public void onStimulateSuccess() {
                            super.onStimulateSuccess();
                        }

                        @Override
                        public void onRewardFinish() {
                            super.onRewardFinish();
                            // onRewardFinish and onVideoFinish are forwarded as separate events,
                            // so the script may receive both for one viewing.
                            handlerMessageToGame("onRewardFinish","");
                        }

                        @Override
                        public void onVideoFinish() {
                            super.onVideoFinish();
                            handlerMessageToGame("onVideoFinish","");
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            handlerMessageToGame("onVideoAdClicked","");
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // Each forwarded callback uses a fixed event name, which the script's
                            // eventReceiver has to match exactly.
                            handlerMessageToGame("onVideoAdClosed","");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            super.onAdFailed(s);
                            handlerMessageToGame("onVideoAdFailed",s.toString());
                        }

                        @Override
                        public void onAdHealthIntercept(int i) {
                            // The health-intercept code is sent as its decimal text, so 3 arrives
                            // as "3".
                            handlerMessageToGame("onVideoAdHealthIntercept",i+"");
                        }

                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            handlerMessageToGame("onVideoAdShowFailed","");
                        }

                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            handlerMessageToGame("onVideoAdShowed","");
                        }
                    });
                }
                Instance.mRewardVideoAdWorker.load();
            }
        });
    }



    //激励视频广告2
    static void RewardVideoAdShow() {
        // Does nothing until RewardVideoAd or loadRewardVideoAd has created the worker, and
        // nothing once the activity is destroyed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The destroyed check keeps show from running against an activity that has
                // finished.
                if(Instance.mRewardVideoAdWorker != null && !mActivity.isDestroyed()){
                    Instance.mRewardVideoAdWorker.show();
                }
            }
        });
    }

    public void onDestroy() {
    }



    static void bindWXFun(){
        // Starts the Wx login authorization through SceneAdSdk. The result is handled on the main
        // thread, and a failed login shows a short toast.
        SceneAdSdk.callWxLoginAuthorization(mActivity, new IWxCallback() {
            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {

                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (wxLoginResult.isSuccess()) {
                            WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
                            if (userInfo != null) {
                                userInfo.getNickName();
                            }
                            if (userInfo != null) {
                                userInfo.getIconUrl();
                            }
                        } else {
                            Toast.makeText(mActivity,"提现登录失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }



    //跳转活动
    static void jumpFruitGame() {
        // Each jump method opens one SdkEntryLauncher screen from the UI thread, passing mActivity
        // as the context.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.openFruitGame(mActivity);

            }
        });
    }

    //跳转活动
    static void jumpIdiomGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.launchIdiomAnswer(mActivity);

            }
        });
    }

    //跳转活动
    static void jumpScrapingCardGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.openScrapingCardGame(mActivity);
            }
        });
    }

    //跳转活动
    static void jumpIdiomAnswerGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.openIdiomAnswerGame(mActivity);
            }
        });
    }

    //跳转大转盘
    static void jumpWheelGame() {
        System.out.println("大转盘");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.openWheel(mActivity);
            }
        });
    }

    //加获得到的金额
    static void addCashBean(String cash, String bean, String notice) {
        // Both strings are parsed on the calling thread before anything is posted, so a
        // non-numeric value throws NumberFormatException here and nothing reaches AppActivity.
        // cash becomes the first addCoin argument and bean the second: cash "10" with bean "2"
        // calls addCoin(10, 2, notice).
        final int bean1 = Integer.parseInt(bean);
        final int coin1 = Integer.parseInt(cash);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.addCoin(coin1, bean1,notice);
            }
        });
    }

    //获取金币信息
    static void getCoinInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.getCoinInfo();
            }
        });
    }

    //登录
    static void login() {
        // Reports a login to the script at once, with the value of DeviceUtils.getAndroidId as the
        // event data.
        handlerMessageToGame("loginsuccess",DeviceUtils.getAndroidId(mActivity));
    }

    //打开隐私政策
    static void openpolicy() {
        // Unlike most entries, this posts to the GL thread. openpolicy passes 1 to jumpWeb and
        // openAgreement passes 2; that argument is the only difference between them.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.jumpWeb(1);
            }
        });
    }

    //打开用户协议
    static void openAgreement() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                AppActivity.Instance.jumpWeb(2);
            }
        });
    }

    //发送事件
    public static void handlerMessageToGame(final String eventName, final String data) {
        // Evaluated on the GL thread, where Cocos2d-x runs its JavaScript engine. The
        // quote-comma-quote between the two values is part of str, so each escaped value ends up
        // inside its own quotes. For example, name onVideoAdFailed with data it's becomes
        // AndroidUtil.eventReceiver('onVideoAdFailed','it\'s'). Null data is sent as the text
        // null.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str = escapeJs(eventName) + "','" + escapeJs(String.valueOf(data));
                System.out.println("发送事件"+str);
                Cocos2dxJavascriptJavaBridge.evalString("AndroidUtil.eventReceiver('"+str+"')");
            }
        });
    }

    //转义后再拼入单引号包围的 JS 字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first. If this ran last, it would also double the backslash just
        // added before a quote, turning ' into \\' which ends the JS string. Line breaks become \n
        // and \r so that the literal stays on one line.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    //用户反馈
    static void userFeedBack() {
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    //提现
    static void withdrawal() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkEntryLauncher.openWalletWithdraw(mActivity);
            }
        });
    }
    /**
     * checkPermission asks AppActivity for the phone-state check and checkPermission2 for the
     * storage check, both on the UI thread.
     */
    static void checkPermission(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.checkPhoneStatePermission();
            }
        });

    }

    static void checkPermission2(){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.Instance.checkStoragePermission();
            }
        });

    }
    /**
     * Identical to RewardVideoAd and fills the same mRewardVideoAdWorker. Whichever of the two
     * runs first fixes the ad id and listener, and after that either one only reloads the worker.
     */
    static void loadRewardVideoAd(final String str){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(Instance.mRewardVideoAdWorker == null){

                    AdSourceInfo info = new AdSourceInfo(str);
                    Instance.mRewardVideoAdWorker = new AdWorker(mActivity,info,null,new SimpleAdListener(){
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            handlerMessageToGame("onVideoAdLoaded","");
                        }

                        @Override
                        public void onSkippedVideo() {
                            super.onSkippedVideo();
                        }

                        @Override
                        public void onStimulateSuccess() {
                            super.onStimulateSuccess();
                        }

                        @Override
                        public void onRewardFinish() {
                            super.onRewardFinish();
                            handlerMessageToGame("onRewardFinish","");
                        }

                        @Override
                        public void onVideoFinish() {
                            super.onVideoFinish();
                            handlerMessageToGame("onVideoFinish","");
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            handlerMessageToGame("onVideoAdClicked","");
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            handlerMessageToGame("onVideoAdClosed","");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            super.onAdFailed(s);
                            handlerMessageToGame("onVideoAdFailed",s.toString());
                        }

                        @Override
                        public void onAdHealthIntercept(int i) {
                            handlerMessageToGame("onVideoAdHealthIntercept",i+"");
                        }

                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            handlerMessageToGame("onVideoAdShowFailed","");
                        }

                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            handlerMessageToGame("onVideoAdShowed","");
                        }
                    });
                }
                Instance.mRewardVideoAdWorker.load();
            }
        });
    }
}
