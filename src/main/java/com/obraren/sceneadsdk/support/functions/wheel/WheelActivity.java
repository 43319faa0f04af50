/*
 * Runs the lucky wheel screen: taps become WheelController requests, and the answers come back as
 * WheelEvent posts handled on the main thread. The wheel data fills the prize line and the
 * remaining count. Each draw is kept in lastDraw, so the double button and the doubled message
 * both refer to it. After a draw, the screen shows either the extra reward dialog or, once enough
 * draws have passed since the controller's saved count, the red packet dialog.
 */
package com.obraren.sceneadsdk.support.functions.wheel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelDataBean;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelLotteyDarwBean;
import com.obraren.sceneadsdk.support.functions.wheel.dialog.ExtraRewardDialog;
import com.obraren.sceneadsdk.support.functions.wheel.dialog.RedPacketDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.WheelController;
import unnamed.WheelEvent;

/**
 * 幸运大转盘: shows the prizes and the draws left; a draw shows its prize, which can be doubled; a
 * draw may offer the extra reward, and every few draws (the config's turnTablePopInterval) a red
 * packet pops.
 */
public class WheelActivity extends Activity {

    /**
     * 翻倍请求里转盘的业务类型与金币明细类型
     */
    private static final int BUSINESS_TYPE = 1;
    private static final int COIN_DETAIL_TYPE = 1;

    private WheelController controller;

    private TextView countView;

    private TextView resultView;

    private View doubleButton;

    /**
     * Holds the latest successful draw; the double request sends its coinDetailId and the doubled
     * message reuses its awardCoin.
     */
    private WheelLotteyDarwBean lastDraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_wheel_activity);
        countView = findViewById(R.id.lottery_count);
        resultView = findViewById(R.id.result);
        doubleButton = findViewById(R.id.double_button);
        controller = WheelController.getInstance(this);
        findViewById(R.id.draw_button).setOnClickListener(v -> controller.requestLotteryDraw());
        doubleButton.setOnClickListener(v -> controller.requestDoubleReward(lastDraw.getCoinDetailId(), BUSINESS_TYPE, COIN_DETAIL_TYPE));
        // Registered before requestWheelData so that the answer to that request can reach
        // onWheelEvent.
        EventBus.getDefault().register(this);
        controller.requestWheelData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so the destroyed activity stops receiving events and touching its
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 3 the wheel's data, 6 a draw's prize and 5 its failure, 12 the prize doubled and 11 not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWheelEvent(WheelEvent event) {
        switch (event.getWhat()) {
            case 3:
                // The prizes are joined with " / ", so the list 10, 20, 50 becomes "10 / 20 / 50".
                WheelDataBean data = (WheelDataBean) event.getData();
                ((TextView) findViewById(R.id.prizes)).setText(TextUtils.join(" / ", data.getPrizes()));
                showCount(data.getLessLotteryCount());
                break;
            case 5:
                resultView.setText("抽奖失败");
                // A failed draw hides the button, so the previous draw cannot be doubled from this
                // result.
                doubleButton.setVisibility(View.GONE);
                break;
            case 6:
                onDraw((WheelLotteyDarwBean) event.getData());
                break;
            case 11:
                resultView.setText("翻倍失败，请稍后再试");
                break;
            case 12:
                // The extra shown is the last draw's own awardCoin, so a 50 prize reads as
                // "another 50". The button then hides until the next draw brings it back.
                resultView.setText(String.format("翻倍成功，再得%d%s", lastDraw.getAwardCoin(), ProductUtils.getRewardUnit()));
                doubleButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void onDraw(WheelLotteyDarwBean draw) {
        lastDraw = draw;
        resultView.setText(String.format("恭喜获得%d%s", draw.getAwardCoin(), ProductUtils.getRewardUnit()));
        doubleButton.setVisibility(View.VISIBLE);
        showCount(draw.getLessLotteryCount());
        // The red packet pops when the draws since the saved count reach popInterval. For example,
        // interval 3, count 7 and saved 4 give 3, so it pops; with saved 5 the difference is 2, so
        // it waits. An interval of 0 or less disables the red packet.
        int popInterval = controller.getPopInterval();
        // The extra reward takes precedence: a draw that offers it skips the red packet check even
        // when the interval has been reached.
        if (draw.isExtReward()) {
            new ExtraRewardDialog(this).show();
        } else if (popInterval > 0 && controller.getDrawCount() - controller.getSavedDrawCount() >= popInterval) {
            // The count is saved only on a draw where the red packet actually pops.
            controller.saveDrawCount();
            new RedPacketDialog(this).show();
        }
    }

    private void showCount(int lessLotteryCount) {
        countView.setText(String.format("剩余抽奖次数：%d", lessLotteryCount));
    }
}
