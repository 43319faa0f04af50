/*
 * Receives updates to the user info and to the token, which is passed as a union ID.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public interface UserInfoListener {

    /**
     * 用户信息已更新
     */
    void onUserInfoUpdated(UserInfoBean userInfoBean);

    void onTokenUpdated(String unionId);
}
