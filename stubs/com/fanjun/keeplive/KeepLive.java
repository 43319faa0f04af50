package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fanjun.keeplive.config.ForegroundNotification;
import com.fanjun.keeplive.config.KeepLiveService;

/**
 * Stand-in for the KeepLive library (com.fanjun:keeplive, not served): no keep-alive service, it
 * posts the ongoing foreground notification and hands its clicks to the notification's click
 * listener.
 */
public final class KeepLive {

    /**
     * Only ROGUE exists here, and startWork ignores the mode; the library also offers ENERGY.
     */
    public enum RunMode {
        ROGUE
    }

    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 13691;
    private static final String ACTION_CLICK = "com.fanjun.keeplive.NOTIFICATION_CLICK";

    private static ForegroundNotification sNotification;
    private static BroadcastReceiver sClickReceiver;

    private KeepLive() {
    }

    /**
     * Posts the notification (again, with its current content view) and tells the service it works.
     */
    public static void startWork(Application application, RunMode runMode, ForegroundNotification notification, KeepLiveService service) {
        sNotification = notification;
        if (sClickReceiver == null) {
            sClickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (sNotification.getForegroundNotificationClickListener() != null) {
                        sNotification.getForegroundNotificationClickListener().foregroundNotificationClick(context, intent);
                    }
                }
            };
            application.registerReceiver(sClickReceiver, new IntentFilter(ACTION_CLICK), Context.RECEIVER_NOT_EXPORTED);
        }
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        Intent click = new Intent(ACTION_CLICK).setPackage(application.getPackageName());
        Notification.Builder builder = new Notification.Builder(application, CHANNEL_ID)
                .setSmallIcon(notification.getIconRes())
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDescription())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(application, 0, click, PendingIntent.FLAG_IMMUTABLE));
        if (notification.getContentView() != null) {
            builder.setCustomContentView(notification.getContentView());
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        // onWorking runs at once on the caller's thread, and onStop is never called; the library
        // calls them from its keep-alive service as it starts and stops.
        service.onWorking();
    }
}
