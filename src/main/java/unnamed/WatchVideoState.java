package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 需要观看视频才能继续答题的状态
 */
public class WatchVideoState extends IdiomStatePresenter {

    public WatchVideoState(IdiomResultView view) {
        super(view);
    }


    @Override
    public void onEnter() {
        //空的enter代表这里需要什么都不做
    }

    @Override
    public void onError() {
        // Shows the error interstitial, closes, then toasts using the view's context.
        if (view != null) {
            view.showErrInteraction();
            view.close();
            ToastUtils.show(view.getContext(), "请观看视频结束后继续答题");
        }
    }
}
