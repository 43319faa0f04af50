/*
 * Event carrying the extra-reward outcome: IdiomAnswerApi posts code 1 with the result bean on
 * success, and code 2 without data on failure.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.support.functions.idiom_answer.data.GetExtraRewardResultBean;

public class ExtraRewardEvent extends BaseEvent<GetExtraRewardResultBean> {
    public ExtraRewardEvent(int what) {
        super(what);
    }

    public ExtraRewardEvent(int what, GetExtraRewardResultBean data) {
        super(what, data);
    }
}
