/*
 * State that turns the continue button on when entered; on an error it shows the error interaction
 * and then closes the result view.
 */
package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 可继续答题的状态
 */
public class ErrorContinueState extends IdiomStatePresenter {

    public ErrorContinueState(IdiomResultView view) {
        super(view);
    }

    @Override
    public void onEnter() {
        if (view != null) {
            view.renderContinueBtn(true);
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.showErrInteraction();
            view.close();
        }
    }

}
