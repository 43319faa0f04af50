/*
 * Network callback that corrects a RedPacketDialog's countdown from the server's secondTime, and
 * finishes the countdown when nothing is left.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import com.obraren.sceneadsdk.base.net.NetCallback;

import org.json.JSONObject;

class RedPacketTimeListener implements NetCallback<JSONObject> {

    final RedPacketDialog dialog;

    RedPacketTimeListener(RedPacketDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        //解析时间
        try {
            if (!jsonObject.has("secondTime")) {
                return;
            }
            int secondTime = jsonObject.getInt("secondTime");
            // The seconds already counted down from a start of 3 are subtracted. Countdown 2 with
            // secondTime 5 gives 5 - 1 = 4. Countdown 1 with secondTime 1 gives -1, which is
            // clamped to 0 and finished.
            dialog.countdown = secondTime - (3 - dialog.countdown);
            if (dialog.countdown < 1) {
                dialog.countdown = 0;
                //拆开
                dialog.finishCountdown();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors and a missing secondTime leave the countdown as it was.
     */
    @Override
    public void onError(String message) {
    }
}
