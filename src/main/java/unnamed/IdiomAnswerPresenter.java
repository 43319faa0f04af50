/*
 * Mediates between the topic view, the options view and a result listener for one quiz screen.
 * Each view registers this presenter as its mediator. The options call submitAnswer, which shows
 * the chosen word and posts it through IdiomAnswerApi. On success it reports the result and loads
 * the next subject from the reply. The submitting flag blocks repeat submissions until a new
 * subject loads or a failure resets it, and onDestroy releases both views and the listener.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.IdiomSubject;

public class IdiomAnswerPresenter implements IdiomAnswerMediator {

    private IdiomTopicView topicView;
    private IdiomOptionsView optionsView;
    private IdiomAnswerListener listener;

    public IdiomAnswerPresenter(IdiomTopicView topic, IdiomOptionsView options, IdiomAnswerListener listener) {
        if (topic != null) {
            this.topicView = topic;
            this.topicView.setMediator(this);
        }
        if (options != null) {
            this.optionsView = options;
            this.optionsView.setMediator(this);
        }
        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * Clears the shown answer and unblocks submission; called after a failed submit.
     */
    public void reset() {
        submitting = false;
        if (topicView != null) {
            this.topicView.setAnswerWord("");
        }
    }

    private boolean submitting;
    private int subjectId;

    @Override
    public void onSubjectLoaded(IdiomSubject subject) {
        // An incomplete subject is ignored and leaves the subject id and submitting flag
        // unchanged, so a reply without a next subject keeps submission blocked.
        if (subject == null || subject.getIdioms() == null || subject.getOptions() == null) {
            return;
        }
        submitting = false;
        subjectId = subject.getIdiomSubjectId();

        if (topicView != null) {
            topicView.setTopic(subject.getIdioms());
        }
        if (optionsView != null) {
            optionsView.showOptions(subject.getOptions());
        }
    }

    @Override
    public void submitAnswer(String answer) {
        if (submitting) {
            return;
        }
        // Zero means no subject has loaded yet, so there is nothing to answer.
        if (subjectId == 0) {
            return;
        }

        if (topicView != null) {
            topicView.setAnswerWord(answer);
        }

        Context appContext = SceneAdSdk.getApplication();
        IdiomAnswerApi.getInstance(appContext)
                .submitAnswer(subjectId, answer, new RequestCallback<AnswerResultData>() {

                    @Override
                    public void onSuccess(AnswerResultData data) {
                        if (data == null) {
                            // A null result is handled as a failure with a null reason.
                            onFail(null);
                            return;
                        }
                        if (listener != null) {
                            listener.onAnswerResult(data);
                        }
                        // The result is reported before the next subject replaces the current one.
                        onSubjectLoaded(data.getNextIdiomSubject());
                    }

                    @Override
                    public void onFail(String reason) {
                        reset();

                        if (listener != null) {
                            listener.onAnswerError();
                        }
                    }
                });

        // Blocks further taps until the reply arrives.
        submitting = true;
    }

    @Override
    public void onDestroy() {
        if (topicView != null) {
            topicView.destroy();
            topicView = null;
        }
        if (optionsView != null) {
            optionsView.destroy();
            optionsView = null;
        }
        listener = null;
    }
}
