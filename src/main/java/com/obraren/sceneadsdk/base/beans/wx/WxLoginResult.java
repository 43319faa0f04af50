/*
 * Immutable result of WeChat authorization: whether it succeeded and, on success, the user's
 * nickname and avatar address.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 微信授权登录的结果
 */
public class WxLoginResult {

    private final boolean success;
    /**
     * As SceneAdSdk builds it, this is null whenever success is false.
     */
    private final UserInfo userInfo;

    public WxLoginResult(boolean success, UserInfo userInfo) {
        this.success = success;
        this.userInfo = userInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Static nested class, so it can be built before its outer result exists.
     */
    public static class UserInfo {
        private final String nickName;
        private final String iconUrl;

        public UserInfo(String nickName, String iconUrl) {
            this.nickName = nickName;
            this.iconUrl = iconUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }
}
