/*
 * Implements the support module's entry points. The constructor registers lifecycle callbacks on
 * the Application, so that resumedActivity follows the activity in the foreground; the sign-in
 * dialog always attaches to it, and the winning dialog does so when given a non-Activity context.
 * Both dialog paths first report the params' page, module and activity IDs to AdStatistics, and
 * any exception in them is printed, not thrown.
 */
package com.obraren.sceneadsdk.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.statistics.AdStatistics;
import com.obraren.sceneadsdk.support.functions.idiom_answer.IdiomAnswerActivity;
import com.obraren.sceneadsdk.support.functions.wheel.WheelActivity;
import com.obraren.sceneadsdk.support.functions.winning.WinningDialog;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.ZjtxSignInDialog;

import org.json.JSONObject;

import unnamed.JddCoinParams;

/**
 * The support module's screens, registered by SceneAdSdk.init. A dialog opened without an Activity
 * shows over the resumed one.
 */
public class SupportService implements ISupportService {

    private final Application application;

    /**
     * The foreground activity, or null between a pause and the next resume; the lifecycle
     * callbacks write it on the main thread.
     */
    private Activity resumedActivity;

    public SupportService(Application application) {
        this.application = application;
        // Registered once per instance; the callbacks keep resumedActivity current for as long as
        // the Application lives.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears the field only if the paused activity is still the one stored, so it
                // never drops a different activity recorded by a later resume.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public void showSignInDialog(String signInProtocol, JddCoinParams params) {
        try {
            onEvent(params);
            // resumedActivity is null when no activity is in the foreground; a signInProtocol that
            // is not a JSON object throws into the catch below, and so does any failure in
            // onEvent.
            new ZjtxSignInDialog(resumedActivity, new JSONObject(signInProtocol)).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 大转盘
     */
    @Override
    public void openWheel(Context context, Object params) {
        Intent intent = new Intent(context, WheelActivity.class);
        // context may be the Application, which can start an activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 成语答题
     */
    @Override
    public void launchIdiomAnswer(Context context, Object params) {
        Intent intent = new Intent(context, IdiomAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchGeneralDialog(Context context, int version, String config, JddCoinParams params) {
        try {
            onEvent(params);
            // optInt gives 0 when config has no coin key; a config that is not a JSON object
            // throws, and nothing is shown. Example: {"coin":50} gives the title "恭喜获得50" followed
            // by the reward unit.
            int coin = new JSONObject(config).optInt("coin");
            // An Activity context is used directly; any other context falls back to the tracked
            // foreground activity.
            Activity activity = context instanceof Activity ? (Activity) context : resumedActivity;
            new WinningDialog(activity, String.format("恭喜获得%d%s", coin, ProductUtils.getRewardUnit()), config).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEvent(JddCoinParams params) {
        // params must not be null; a null throws NullPointerException, which the try blocks of
        // both callers catch, so no dialog opens.
        AdStatistics.getInstance(application).onEvent(params.getPageId(), params.getModuleId(), params.getActivityId());
    }
}
