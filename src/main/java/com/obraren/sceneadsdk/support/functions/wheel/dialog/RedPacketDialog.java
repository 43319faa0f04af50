/*
 * Shows a red packet that can be opened after a countdown. onCreate shows the first second, posts
 * tick one second apart through ThreadUtils and asks WheelController for the closed packet record.
 * When the countdown ends, the open button appears; a tap loads a reward ad at most once, and
 * requestOpenReward asks the controller for the coins and shows them. The tick is cancelled in
 * onStop, so a stopped dialog stops counting.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.net.RequestListener;
import com.obraren.sceneadsdk.support.functions.wheel.data.WheelGetRedPacketReward;

import unnamed.AdSourceInfo;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.WheelController;

/**
 * 转盘小红包: counts down 3 seconds (as long as the backend's secondTime says), then the packet
 * can be opened; opening plays a reward video whose end claims the packet's coins.
 */
public class RedPacketDialog extends CustomDialog {

    /**
     * 倒计时剩余秒数
     */
    int countdown = 3;

    /**
     * 正在加载视频，再点无效
     */
    boolean isRequesting;

    private TextView contentView;

    private TextView resultView;

    private TextView openButton;

    /**
     * Kept as one Runnable instance so that ThreadUtils.cancel can remove exactly the callback
     * that was posted.
     */
    private final Runnable tick = this::tick;

    public RedPacketDialog(Context context) {
        super(context, R.layout.scenesdk_winning_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(R.id.content);
        resultView = findViewById(R.id.result);
        openButton = findViewById(R.id.double_button);
        openButton.setText("看视频拆红包");
        openButton.setVisibility(View.GONE);
        openButton.setOnClickListener(v -> openPacket());
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        contentView.setText(countdown + "秒后拆开红包");
        // With countdown 3 the text reads 3, the first two ticks show 2 and 1, and the third tick
        // reaches 0 and opens the packet, about 3 seconds after onCreate.
        ThreadUtils.postDelayed(tick, 1000);
        WheelController.getInstance(getContext()).requestClosedRedPacketRecord(new RedPacketTimeListener(this));
    }

    @Override
    protected void onStop() {
        ThreadUtils.cancel(tick);
        super.onStop();
    }

    private void tick() {
        countdown--;
        // Once the count drops below 1, the countdown ends without posting another tick.
        if (countdown < 1) {
            finishCountdown();
            return;
        }
        contentView.setText(countdown + "秒后拆开红包");
        ThreadUtils.postDelayed(tick, 1000);
    }

    /**
     * 倒计时结束，红包可以拆开
     */
    void finishCountdown() {
        // Cancels any pending tick, so no later tick rewrites the text or posts again after the
        // packet is ready.
        ThreadUtils.cancel(tick);
        contentView.setText("红包可以拆开了");
        openButton.setVisibility(View.VISIBLE);
    }

    private void openPacket() {
        // Taps after the first one start no second ad load.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        AdWorker adWorker = new AdWorker(activity, new AdSourceInfo(getContext().getString(R.string.scenesdk_wheel_ad_position)), null, null);
        // The listener is set after construction because it needs the AdWorker itself, which does
        // not exist until the constructor returns.
        adWorker.setAdListener(new RedPacketAdListener(this, adWorker));
        adWorker.load();
    }

    /**
     * 领取红包的金币
     */
    void requestOpenReward() {
        WheelController.getInstance(getContext()).requestRedPacketReward(new RequestListener<WheelGetRedPacketReward>() {
            @Override
            public void onSuccess(WheelGetRedPacketReward data) {
                // Hiding the button on success keeps the same packet from being opened again; on
                // error the button stays.
                openButton.setVisibility(View.GONE);
                resultView.setText(String.format("恭喜获得%d%s", data.getAwardCoin(), ProductUtils.getRewardUnit()));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
