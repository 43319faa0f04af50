/*
 * The account event that UserService posts on EventBus. The payload is typed Object so it can hold
 * either a UserInfoBean or an error message.
 */
package com.obraren.sceneadsdk.base.common.account;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 账户事件：2 获取用户信息成功，12/13 增加金币成功/失败，22/23 减少金币成功/失败。
 * 成功时带 UserInfoBean，增加金币失败时带错误信息。
 */
public class AccountEvent extends BaseEvent<Object> {

    public AccountEvent(int what) {
        super(what);
    }

    public AccountEvent(int what, Object data) {
        super(what, data);
    }
}
