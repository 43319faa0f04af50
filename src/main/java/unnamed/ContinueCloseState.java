/*
 * State that turns the continue button on when entered and, on an error, closes the result view
 * without the error interaction that the sibling states show.
 */
package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 可关闭的状态
 */
public class ContinueCloseState extends IdiomStatePresenter {

    public ContinueCloseState(IdiomResultView view) {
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
            view.close();
        }
    }
}
