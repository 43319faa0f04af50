/*
 * Holds the extra reward's coins, which ExtraRewardDialog reads from the data of a successful
 * WheelEvent.
 */
package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 转盘额外奖励的结果
 */
public class WheelGetReward {

    private int awardCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
