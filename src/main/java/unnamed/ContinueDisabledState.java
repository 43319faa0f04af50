/*
 * State that renders the continue button disabled when entered; on an error it shows the error
 * interaction and then closes the result view.
 */
package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 可继续答题的状态，但是无法点击“继续答题”按钮
 */
public class ContinueDisabledState extends IdiomStatePresenter {

    public ContinueDisabledState(IdiomResultView view) {
        super(view);
    }

    @Override
    public void onEnter() {
        if (view  != null) {
            view.renderContinueBtn(false);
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
