/*
 * Counts a reward video's award time down one second at a time and reports each remaining value to
 * a CountdownListener. bindAdPlan seeds the count from the plan and reports it at once.
 * startCountdown posts a task that, after each 1000 ms delay, decrements, reposts itself while the
 * count is above 0, and reports the new value. pauseCountdown cancels the pending task.
 * stopCountdown sets a flag the task checks and drops the listener, so no further updates are
 * delivered.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import unnamed.ThreadUtils;

/**
 * 视频倒计时逻辑处理
 */
public class CountdownPresenter implements RewardVideoPresenter {

    private CountdownListener listener;

    private int remainingSeconds;
    private boolean stopped;
    private AdPlanDto adPlan;

    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            if (stopped) {
                return;
            }

            --remainingSeconds;

            // Clamping means an award time of 0 or less still reports exactly 0 once; with 3 the
            // reports are 2, 1, 0 and the task then stops reposting.
            if (remainingSeconds <= 0) {
                remainingSeconds = 0;
            } else {
                ThreadUtils.postDelayed(this, 1000);
            }

            notifyCountdown(CountdownPresenter.this, remainingSeconds);
        }

    };

    protected CountdownPresenter(CountdownListener listener) {
        this.listener = listener;
    }

    static void notifyCountdown(CountdownPresenter presenter, int countdown) {
        if (presenter.listener != null) {
            presenter.listener.updateCountdown(countdown);
        }
    }

    public void startCountdown() {
        ThreadUtils.postDelayed(countdownTask, /** milliseconds */1000);
    }

    public void pauseCountdown() {
        ThreadUtils.cancel(countdownTask);
    }

    /**
     * Requires a non-null plan; the initial report happens before any tick.
     */
    public void bindAdPlan(AdPlanDto adPlan) {
        this.adPlan = adPlan;
        int countdown = adPlan.getAwardTime();
        remainingSeconds = countdown;
        if (listener != null) {
            listener.updateCountdown(countdown);
        }
    }

    public void stopCountdown() {
        stopped = true;
        if (listener != null) {
            listener = null;
        }
    }
}
