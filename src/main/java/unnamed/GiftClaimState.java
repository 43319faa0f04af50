/*
 * State that turns the continue button on and relabels it for claiming a gift. On an error it
 * plays the gift animation, and closeAfterGift, passed as the animation's callback, then shows the
 * error interaction and closes.
 */
package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.view.IdiomResultView;

/**
 * 礼包领取的状态
 */
public class GiftClaimState extends IdiomStatePresenter {

    public GiftClaimState(IdiomResultView view) {
        super(view);
    }

    private void closeAfterGift() {
        if (view != null) {
            view.showErrInteraction();
            view.close();
        }
    }

    @Override
    public void onEnter() {
        if (view != null) {
            view.renderContinueBtn(true);
            view.setContinueBtnText("领取礼包");
        }
    }

    @Override
    public void onError() {
        if (view != null) {
            view.showGiftAnim(this::closeAfterGift);
        }
    }

}
