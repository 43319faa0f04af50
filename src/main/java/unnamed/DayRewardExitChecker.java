/*
 * Decides whether to show the exit-tip dialog for a reward module, at most once per calendar day
 * per module. It stamps each showing in DayRewardRecordStore, so a second call on the same day
 * returns false.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateUtils;

import com.obraren.sceneadsdk.adcore.base.views.DayRewardExitTipDialog;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;

public class DayRewardExitChecker {

    /**
     * 开关打开、仍有可用奖励且今天未提示过时，弹出离开提示
     */
    public static boolean shouldShowExitTip(Activity activity, AdModuleExcitationBean bean) {
        if (bean != null) {
            if (bean.getExitPopupSwitch() == 1) {
                if (bean.getUsableAwardCount() > 0) {
                    String moduleName = bean.getModuleName();
                    long lastShowTime = DayRewardRecordStore.getInstance(activity).getLastExitTipTime(moduleName);
                    // A module never stamped reads as time 0, which is not today, so its first
                    // check passes.
                    boolean show = !DateUtils.isToday(lastShowTime);
                    if (show) {
                        DayRewardExitTipDialog dayRewardExitTipDialog = new DayRewardExitTipDialog(activity);
                        dayRewardExitTipDialog.show(bean);
                        // Stamped after showing; any later call on the same day sees today's time
                        // and returns false.
                        DayRewardRecordStore.getInstance(activity).markExitTipShown(moduleName);
                        return show;
                    }
                }
            }
        }
        return false;
    }


}
