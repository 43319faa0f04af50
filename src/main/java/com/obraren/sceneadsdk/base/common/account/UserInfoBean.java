/*
 * Holds the coin figures the server returns for a user; fastjson fills it from the response JSON
 * in UserService.
 */
package com.obraren.sceneadsdk.base.common.account;

/**
 * 用户信息：本次奖励的金币与金币余额
 */
public class UserInfoBean {

    private int awardCoin;

    /**
     * Stays null when the response has no balance object.
     */
    private UserCoin userCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public UserCoin getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(UserCoin userCoin) {
        this.userCoin = userCoin;
    }

    /**
     * 金币余额
     */
    public static class UserCoin {

        /**
         * Stays 0 when the response omits it.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
