/*
 * Opens a Tuia slot page after logging a statistics event that records where the page was opened
 * from.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

import android.content.Context;
import android.content.Intent;

import com.obraren.sceneadsdk.statistics.AdStatistics;

import tuia.TuiaSlotActivity;
import unnamed.JddCoinParams;

public class JumpUtils {

    /**
     * 打开推啊广告位: records the page, module and activity it was opened from, then opens the slot's
     * page.
     */
    public static void launchTuia(Context context, String slotId, int type, JddCoinParams params) {
        // params must not be null. The event is logged before the page starts, so it is recorded
        // even if starting the page throws.
        AdStatistics.getInstance(context).onEvent(params.getPageId(), params.getModuleId(), params.getActivityId());
        Intent intent = new Intent(context, TuiaSlotActivity.class);
        intent.putExtra(TuiaSlotActivity.KEY_SLOT_ID, slotId);
        intent.putExtra(TuiaSlotActivity.KEY_TYPE, type);
        // Lets a context that is not an activity start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
