/*
 * Keeps a daily count of operations in the "scenesdkother" preference store. increaseOperateNum
 * adds one to the stored count. resetDailyOperateNum zeroes it when no operation time is recorded,
 * or when that time falls on a different calendar day from now.
 */
package com.obraren.sceneadsdk.outsideAd.tableplaque;

import android.content.Context;

import java.text.SimpleDateFormat;

import unnamed.PrefsStore;

/**
 * 统计操作次数的类
 */
public class OperateCounter {

    /**
     * 增加操作次数
     */
    public static void increaseOperateNum(Context context) {
        PrefsStore prefs = new PrefsStore(context, "scenesdkother");
        int operateNum = prefs.getInt("key_ad_outside_table_plaque_operate_num");
        // A negative stored value counts as zero, so a stored 4 becomes 5 and a stored -3 becomes
        // 1.
        operateNum = Math.max(0, operateNum);
        operateNum = operateNum + 1;
        saveOperateNum(context, operateNum);
    }

    /* 保存操作的次数 */
    private static void saveOperateNum(Context context, int operateNum) {
        PrefsStore prefs = new PrefsStore(context, "scenesdkother");
        prefs.putInt("key_ad_outside_table_plaque_operate_num", operateNum);
    }

    /**
     * 重置非当天的操作次数
     */
    public static void resetDailyOperateNum(Context context) {
        PrefsStore prefs = new PrefsStore(context, "scenesdkother");
        long operateTime = prefs.getLong("key_ad_outside_table_plaque_operate_time");
        // With no positive time recorded there is no known operation day, so the count is zeroed
        // outright.
        if (operateTime <= 0) {
            saveOperateNum(context, 0);
        } else {
            try {
                // Both times are formatted as yyyyMMdd in the default time zone, so two moments on
                // the same local date match whatever their hour. Any exception leaves the count
                // unchanged.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                String today = format.format(System.currentTimeMillis());
                String operateDate = format.format(operateTime);
                if (!today.equals(operateDate)) {
                    saveOperateNum(context, 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

}
