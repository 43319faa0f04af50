/*
 * EventBus payload for the show-ad check: the status code posted by SignDialogController and, on
 * success, the parsed bean.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInShowAdBean;

public class SignInShowAdEvent extends BaseEvent<ZjtxSignInShowAdBean> {

    public SignInShowAdEvent(int statusCode) {
        super(statusCode);
    }

    public SignInShowAdEvent(int statusCode, ZjtxSignInShowAdBean data) {
        super(statusCode, data);
    }
}
