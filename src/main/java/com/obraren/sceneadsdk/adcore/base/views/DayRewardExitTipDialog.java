package com.obraren.sceneadsdk.adcore.base.views;

import android.app.Activity;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

/**
 * 离开提示: tells how many awards of the module are still usable; leaving finishes the activity,
 * staying only closes the tip.
 */
public class DayRewardExitTipDialog extends CustomDialog {

    public DayRewardExitTipDialog(Activity activity) {
        super(activity, R.layout.sceneadsdk_day_reward_exit_tip);
    }

    public void show(AdModuleExcitationBean bean) {
        show();
        ((TextView) findViewById(R.id.tv_exit_tip)).setText(getContext().getString(R.string.day_reward_exit_tip, bean.getUsableAwardCount()));
        findViewById(R.id.btn_stay).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_leave).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
