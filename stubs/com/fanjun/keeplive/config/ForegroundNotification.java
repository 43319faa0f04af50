package com.fanjun.keeplive.config;

import android.widget.RemoteViews;

/**
 * Stand-in for the KeepLive library (see com.fanjun.keeplive.KeepLive): what the foreground
 * notification shows and who hears its clicks.
 */
public class ForegroundNotification {

    private final String title;
    private final String description;
    private final int iconRes;
    private final ForegroundNotificationClickListener clickListener;
    private RemoteViews contentView;

    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public ForegroundNotification contentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ForegroundNotificationClickListener getForegroundNotificationClickListener() {
        return clickListener;
    }

    public RemoteViews getContentView() {
        return contentView;
    }
}
