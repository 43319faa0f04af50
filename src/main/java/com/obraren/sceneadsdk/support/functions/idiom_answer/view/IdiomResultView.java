package com.obraren.sceneadsdk.support.functions.idiom_answer.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.reward_download.view.CustomDialog;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.utils.common.ProductUtils;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdSourceInfo;
import unnamed.ContinueCloseState;
import unnamed.ContinueDisabledState;
import unnamed.ErrorContinueState;
import unnamed.ExtraRewardEvent;
import unnamed.GiftClaimState;
import unnamed.IdiomAnswerApi;
import unnamed.IdiomStateHandler;
import unnamed.WatchVideoState;

/**
 * 答题结果页. Its state follows from the answer: a failed submit ContinueDisabledState; every
 * getAdShowInterval() answers WatchVideoState (going on needs the video of the idiom_video_position
 * setting); a right answer that reaches an unclaimed extra reward GiftClaimState (its button claims
 * it); another right one ContinueCloseState; a wrong one ErrorContinueState. The continue button
 * goes on answering; the close button leaves without doing what the state asks (its onError). A
 * right answer's award can be doubled.
 */
public class IdiomResultView extends CustomDialog {

    private final AnswerResultData data;

    private final IdiomStateHandler state;

    private boolean videoRequired;

    private int giftLevel;

    private TextView contentView;

    private TextView continueButton;

    /**
     * @param data      the answer's result, null when the submit failed
     * @param giftLevel the extra reward level the right answers reach, 0 if none
     */
    public IdiomResultView(Context context, AnswerResultData data, int giftLevel) {
        super(context, R.layout.scenesdk_idiom_result);
        this.data = data;
        IdiomAnswerApi api = IdiomAnswerApi.getInstance(context);
        if (data == null) {
            state = new ContinueDisabledState(this);
        } else if (api.getAnswerCount() % api.getAdShowInterval() == 0) {
            videoRequired = true;
            state = new WatchVideoState(this);
        } else if (data.getAwardCoin() > 0 && giftLevel > 0) {
            this.giftLevel = giftLevel;
            state = new GiftClaimState(this);
        } else if (data.getAwardCoin() > 0) {
            state = new ContinueCloseState(this);
        } else {
            state = new ErrorContinueState(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        contentView = findViewById(R.id.content);
        boolean awarded = data != null && data.getAwardCoin() > 0;
        if (data == null) {
            contentView.setText("提交失败，请重新作答");
        } else {
            contentView.setText(awarded ? String.format("回答正确，获得%d%s", data.getAwardCoin(), ProductUtils.getRewardUnit()) : "回答错误");
        }
        View doubleButton = findViewById(R.id.double_button);
        doubleButton.setVisibility(awarded ? View.VISIBLE : View.GONE);
        doubleButton.setOnClickListener(v -> requestDouble(doubleButton));
        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(v -> onContinue());
        findViewById(R.id.close).setOnClickListener(v -> state.onError());
        state.onEnter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void onContinue() {
        if (videoRequired) {
            playVideo();
        } else if (giftLevel > 0) {
            IdiomAnswerApi.getInstance(getContext()).receiveExtraReward(giftLevel);
        } else {
            close();
        }
    }

    /**
     * A video played to its reward lets the user go on; one that fails or closes before is the
     * state's onError.
     */
    private void playVideo() {
        new AdPlayer(R.string.idiom_video_position) {
            @Override
            public void onAdFailed(String msg) {
                state.onError();
            }

            @Override
            public void onAdShowFailed() {
                state.onError();
            }

            @Override
            public void onRewardFinish() {
                videoRequired = false;
                close();
            }

            @Override
            public void onAdClosed() {
                if (videoRequired) {
                    state.onError();
                }
            }
        };
    }

    private void requestDouble(View doubleButton) {
        IdiomAnswerApi.getInstance(getContext()).rewardDouble(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer coin) {
                doubleButton.setVisibility(View.GONE);
                contentView.setText(String.format("翻倍成功，获得%d%s", coin, ProductUtils.getRewardUnit()));
            }

            @Override
            public void onFail(String msg) {
                contentView.setText("翻倍失败，请稍后再试");
            }
        });
    }

    /**
     * 1 the claim succeeded, 2 it failed (the button stays to try again).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtraRewardEvent(ExtraRewardEvent event) {
        if (event.getWhat() == 1) {
            giftLevel = 0;
            contentView.setText(String.format("领取成功，获得%d%s", event.getData().getAwardCoin(), ProductUtils.getRewardUnit()));
            setContinueBtnText("继续答题");
        } else {
            contentView.setText("领取失败，请稍后再试");
        }
    }

    /**
     * The video is still owed: the user may not answer on.
     */
    public boolean isVideoRequired() {
        return videoRequired;
    }

    public void renderContinueBtn(boolean enabled) {
        continueButton.setEnabled(enabled);
        continueButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setContinueBtnText(String text) {
        continueButton.setText(text);
    }

    /**
     * The interstitial of the idiom_interaction_position setting.
     */
    public void showErrInteraction() {
        new AdPlayer(R.string.idiom_interaction_position);
    }

    /**
     * The gift button shrinks away, then done runs.
     */
    public void showGiftAnim(Runnable done) {
        continueButton.animate().scaleX(0f).scaleY(0f).setDuration(500).withEndAction(done);
    }

    public void close() {
        dismiss();
    }

    /**
     * The screen is gone: late ad and request answers no longer reach the page.
     */
    public void destroy() {
        state.detachView();
        dismiss();
    }

    /**
     * Loads an ad of a position setting and shows it once loaded.
     */
    private class AdPlayer extends SimpleAdListener {

        private final AdWorker worker;

        AdPlayer(int positionRes) {
            worker = new AdWorker(activity, new AdSourceInfo(getContext().getString(positionRes)), null, this);
            worker.load();
        }

        @Override
        public void onAdLoaded() {
            worker.show();
        }
    }
}
