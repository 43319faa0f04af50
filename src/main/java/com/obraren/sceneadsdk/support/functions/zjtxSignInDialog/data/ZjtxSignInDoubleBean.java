/*
 * Holds the coin count awarded when a sign-in reward is doubled.
 */
package com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data;

/**
 * 签到双倍奖励的结果
 */
public class ZjtxSignInDoubleBean {

    private int awardCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
