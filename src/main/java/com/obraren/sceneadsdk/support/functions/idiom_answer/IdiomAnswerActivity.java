/*
 * Runs the idiom quiz. onCreate wires TopicView and OptionsView into an IdiomAnswerPresenter, with
 * this activity as its listener, then fetches the home data and hands its subject to the
 * presenter. Each answer result fetches the extra-reward list, so that the result page knows which
 * gift level can be claimed; a failed fetch or a failed submit still opens the page. resultView
 * holds the latest page, and OptionsView checks it before each submit.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.ExtraRewardData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.HomeDataBean;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.IdiomsBean;
import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

import java.util.List;

import unnamed.IdiomAnswerApi;
import unnamed.IdiomAnswerListener;
import unnamed.IdiomAnswerMediator;
import unnamed.IdiomAnswerPresenter;
import unnamed.IdiomOptionsView;
import unnamed.IdiomTopicView;
import unnamed.ToastUtils;

/**
 * 成语答题页面: the backend's subject with its options; a tapped option is submitted through the
 * IdiomAnswerPresenter and its result shown on a result page (IdiomResultView). While that page's
 * video is owed, tapping an option shows the page again.
 */
public class IdiomAnswerActivity extends Activity implements IdiomAnswerListener {

    /**
     * Created once in onCreate and released in onDestroy.
     */
    private IdiomAnswerPresenter presenter;

    /**
     * The latest result page: null until the first result, then replaced by each later one.
     */
    private IdiomResultView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenesdk_idiom_answer_activity);
        presenter = new IdiomAnswerPresenter(new TopicView(findViewById(R.id.topic)), new OptionsView(findViewById(R.id.options)), this);
        // A failed fetch only shows a toast, and the presenter then gets no subject.
        IdiomAnswerApi.getInstance(this).fetchHomeData(new RequestCallback<HomeDataBean>() {
            @Override
            public void onSuccess(HomeDataBean data) {
                presenter.onSubjectLoaded(data.getIdiomSubject());
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.show(IdiomAnswerActivity.this, msg);
            }
        });
    }

    @Override
    public void onAnswerResult(@NonNull AnswerResultData data) {
        // Both callbacks capture data, so the page opens only after the reward list answers,
        // whether it succeeds or fails.
        IdiomAnswerApi.getInstance(this).fetchExtraRewardList(new RequestCallback<ExtraRewardData>() {
            @Override
            public void onSuccess(ExtraRewardData rewardData) {
                showResult(data, claimableLevel(rewardData));
            }

            @Override
            public void onFail(String msg) {
                // Without the reward list no gift level is known; 0 keeps the page from offering a
                // claim.
                showResult(data, 0);
            }
        });
    }

    @Override
    public void onAnswerError() {
        // Null data makes IdiomResultView take its failed-submit state.
        showResult(null, 0);
    }

    private void showResult(AnswerResultData data, int giftLevel) {
        // Each result builds a new page; the field keeps only the newest one for choose and
        // onDestroy.
        resultView = new IdiomResultView(this, data, giftLevel);
        resultView.show();
    }

    /**
     * The first level not yet received that the right answers reach, 0 if none.
     */
    private static int claimableLevel(ExtraRewardData rewardData) {
        // List order decides, so the first matching entry wins, not the highest level. Example:
        // correctCount 5 with {level 1, need 3, received} and {level 2, need 5, not received}
        // gives 2; if level 2 needed 6, the result would be 0.
        for (ExtraRewardData.ExtReward reward : rewardData.getExtRewards()) {
            if (!reward.isReceived() && reward.getNeedAnswerTimes() <= rewardData.getCorrectCount()) {
                return reward.getLevel();
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the result page, and super.onDestroy runs last.
        presenter.onDestroy();
        // Null when no answer has been shown yet.
        if (resultView != null) {
            resultView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The idioms, each blank ("_") filled with the chosen answer.
     */
    private static class TopicView implements IdiomTopicView {

        private final TextView textView;

        /**
         * Set by setTopic; setTopic must run before setAnswerWord, which loops over this list.
         */
        private List<IdiomsBean> idioms;

        TopicView(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void setMediator(IdiomAnswerMediator mediator) {
            // The topic only shows.
        }

        @Override
        public void destroy() {
        }

        @Override
        public void setAnswerWord(String answerWord) {
            // The idioms are joined with newlines, and every "_" is replaced; an empty answerWord
            // puts "_" back, so the blanks stay. Example: "画_点睛" with the answer "龙" shows "画龙点睛".
            StringBuilder text = new StringBuilder();
            for (IdiomsBean bean : idioms) {
                text.append(text.length() == 0 ? "" : "\n").append(bean.getIdiom().replace("_", answerWord.isEmpty() ? "_" : answerWord));
            }
            textView.setText(text);
        }

        @Override
        public void setTopic(List<IdiomsBean> idiomsBeans) {
            idioms = idiomsBeans;
            // Shows the idioms with their blanks still empty as soon as the topic arrives.
            setAnswerWord("");
        }
    }

    /**
     * A button per option; a tap submits it.
     */
    private class OptionsView implements IdiomOptionsView {

        private final ViewGroup layout;

        /**
         * Given by the presenter through setMediator, and it must be set before the first tap
         * reaches choose.
         */
        private IdiomAnswerMediator mediator;

        OptionsView(ViewGroup layout) {
            this.layout = layout;
        }

        @Override
        public void setMediator(IdiomAnswerMediator mediator) {
            this.mediator = mediator;
        }

        @Override
        public void destroy() {
            layout.removeAllViews();
        }

        @Override
        public void showOptions(List<String> optionList) {
            // Old buttons are removed first, so a new subject does not add to the previous
            // subject's options.
            layout.removeAllViews();
            for (String option : optionList) {
                Button button = new Button(IdiomAnswerActivity.this);
                button.setText(option);
                button.setOnClickListener(v -> choose(option));
                // Width 0 with weight 1 gives every button an equal share of the layout's free
                // space.
                layout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }

        private void choose(String option) {
            // While the latest page still owes its video, a tap reopens that page instead of
            // submitting, so no answer goes in before the video.
            if (resultView != null && resultView.isVideoRequired()) {
                resultView.show();
            } else {
                mediator.submitAnswer(option);
            }
        }
    }
}
