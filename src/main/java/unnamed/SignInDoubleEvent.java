/*
 * EventBus payload for the sign-in double request: the status code posted by SignDialogController
 * and, on success, the parsed bean.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

public class SignInDoubleEvent extends BaseEvent<ZjtxSignInDoubleBean> {

    public SignInDoubleEvent(int statusCode) {
        super(statusCode);
    }

    public SignInDoubleEvent(int statusCode, ZjtxSignInDoubleBean data) {
        super(statusCode, data);
    }
}
