/*
 * Counts the day's ad shows and clicks in the "scenesdk_ad_times" preferences. Each counter's key
 * joins its name with the current date, so each day uses new keys and earlier days' counts are
 * left in place. Every call opens the store by name rather than keeping one.
 */
package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISdkConfigService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PrefsStore;

/**
 * Counts today's ad shows and clicks, kept per day in the SDK's preferences.
 */
public class SdkConfigService implements ISdkConfigService {

    private static final String PREFS_NAME = "scenesdk_ad_times";

    @Override
    public int getAdShowTimes(Context context) {
        return new PrefsStore(context, PREFS_NAME).getInt(todayKey("show"));
    }

    @Override
    public int getAdClickTimes(Context context) {
        return new PrefsStore(context, PREFS_NAME).getInt(todayKey("click"));
    }

    @Override
    public void addAdShowTimes(Context context) {
        add(context, todayKey("show"));
    }

    @Override
    public void addAdClickTimes(Context context) {
        add(context, todayKey("click"));
    }

    /**
     * Reads the count under the key and writes it back plus one.
     */
    private static void add(Context context, String key) {
        PrefsStore store = new PrefsStore(context, PREFS_NAME);
        store.putInt(key, store.getInt(key) + 1);
    }

    private static String todayKey(String name) {
        // The date is formatted as eight digits, year, month then day, in the device's default
        // time zone, so counts roll over at local midnight. A show's key is "show_" followed by
        // those digits.
        return name + "_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }
}
