/*
 * Base for the quiz result states, holding the result view each state drives. detachView nulls
 * that view, so the subclasses check it for null before use.
 */
package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 用于专门描述答题逻辑的状态模式
 *
 */
public abstract class IdiomStatePresenter implements IdiomStateHandler {

    IdiomResultView view;


    public IdiomStatePresenter(IdiomResultView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

}
