/*
 * Shows a persistent foreground notification described by a NotificationBean and keeps it running
 * through KeepLive. showNotice builds the click handling and a custom RemoteViews layout, then
 * starts keep-alive work. The layout and notification are static, so UserCoinCallback and the
 * image loader can edit the layout and call startKeepLive to republish it. Type 1 notices show the
 * user's coin balance; other types show a title, message, button text and a downloaded icon.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchUtils;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 常驻通知显示
 */
public class ResidentNotice {
    private static ResidentNotice instance;
    /**
     * Replaced on each showNotice call; startKeepLive always republishes whichever notification
     * was built last.
     */
    private static ForegroundNotification foregroundNotification;
    Context appContext;
    /**
     * Shared layout that callbacks change in place; a change shows only after startKeepLive
     * republishes the notification.
     */
    static RemoteViews remoteViews;

    private ResidentNotice(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    public static ResidentNotice getInstance(Context context) {
        if (instance == null) {
            synchronized (ResidentNotice.class) {
                if (instance == null) {
                    instance = new ResidentNotice(context);
                }
            }
        }

        return instance;
    }

    public void showNotice(final NotificationBean bean, NoticeController.NoticeJumpListener listener) {
        final int iconRes;
        // A positive small icon from the SDK params is used; otherwise, including a configured 0,
        // the app's own icon is used.
        if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon() > 0) {
            iconRes = SceneAdSdk.getParams().getKeepLiveNoticeSmallIcon();
        } else {
            iconRes = com.obraren.sceneadsdk.base.utils.device.AppUtils.getAppIcon(appContext, appContext.getPackageName());
        }

        // Title and text are empty because the custom content view attached further down carries
        // everything visible.
        foregroundNotification = new ForegroundNotification("", "", iconRes, new com.fanjun.keeplive.config.ForegroundNotificationClickListener() {
            @Override
            public void foregroundNotificationClick(Context context, Intent intent) {
                try {
                    // Clicking a type 1 notice also starts a coin refresh before the jump is
                    // handled.
                    if (bean.getNbarObject().getType() == 1) {
                        ServiceLocator.getService(IUserService.class).getUserInfoFromNet(new UserCoinCallback(ResidentNotice.this));
                    }

                    // Jump type 1 with a URL opens it through LaunchUtils, and type 2 hands the
                    // URL to the caller's listener. Anything else, including type 1 without a URL,
                    // opens the app's launch activity in a new task.
                    if (bean.getNbarObject().getJumpType() == 1 && !TextUtils.isEmpty(bean.getNbarObject().getJumpUrl())) {
                        LaunchUtils.launch(context, bean.getNbarObject().getJumpUrl());
                    } else if (bean.getNbarObject().getJumpType() == 2) {
                        if (listener != null) {
                            listener.onJump(bean.getNbarObject().getJumpUrl());
                        }
                    } else {
                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }

                    // The click is recorded after navigation; an exception anywhere above, such as
                    // a missing launch intent, is swallowed and skips this record.
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("state_action", "点击");
                    data.put("notice_style", bean.getNbarObject().getType());
                    com.obraren.sceneadsdk.statistics.AdStatistics.getInstance(context).doStatistics("resident_notice", data);
                } catch (Exception e) {
                    //忽略异常
                }
            }
        });

        remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.sceneadsdk_notification_style_1);
        if (bean.getNbarObject().getType() == 1) {
            remoteViews.setImageViewResource(R.id.iv_icon, iconRes);
            // Fetches user info at once and then every 120000 ms; each success rewrites the title
            // and republishes the notification.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    ServiceLocator.getService(IUserService.class).getUserInfoFromNet(new UserCoinCallback(ResidentNotice.this));
                }
            }, 0, 1000 * 60 * 2);
        } else {
            remoteViews.setTextViewText(R.id.tv_title, bean.getNbarObject().getTitle());
            remoteViews.setTextViewText(R.id.tv_message, bean.getNbarObject().getContent());
            remoteViews.setTextViewText(R.id.tv_btn, bean.getNbarObject().getBtnText());
            //获取图标
            ImageLoader.getInstance().displayImage(bean.getNbarObject().getIconUrl(), new ImageView(appContext), ImageOptionsFactory.getDisplayOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A copy of the whole loaded bitmap goes into the layout, not the loader's own
                    // instance.
                    Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight());
                    remoteViews.setImageViewBitmap(R.id.iv_icon, bitmap);
                    startKeepLive(ResidentNotice.this);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    remoteViews.setImageViewResource(R.id.iv_icon, iconRes);
                    startKeepLive(ResidentNotice.this);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    remoteViews.setImageViewResource(R.id.iv_icon, iconRes);
                    startKeepLive(ResidentNotice.this);
                }
            });
        }
        foregroundNotification.contentView(remoteViews);
        // Keep-alive starts now with the layout as it stands; the asynchronous icon and coin
        // updates call it again later.
        KeepLive.startWork(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE, foregroundNotification, new KeepLiveCallback(this));

        HashMap<String, Object> data = new HashMap<>();
        data.put("state_action", "展示");
        data.put("notice_style", bean.getNbarObject().getType());
        com.obraren.sceneadsdk.statistics.AdStatistics.getInstance(appContext).doStatistics("resident_notice", data);
    }

    /**
     * Static so callbacks holding only the owner can republish; it uses the static notification,
     * so showNotice must have run first.
     */
    static void startKeepLive(final ResidentNotice self) {
        KeepLive.startWork(SceneAdSdk.getApplication(), KeepLive.RunMode.ROGUE, foregroundNotification, new KeepLiveCallback(self));
    }
}
