package com.fanjun.keeplive.config;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the KeepLive library (see com.fanjun.keeplive.KeepLive): hears a click on the
 * foreground notification.
 */
public interface ForegroundNotificationClickListener {

    void foregroundNotificationClick(Context context, Intent intent);
}
