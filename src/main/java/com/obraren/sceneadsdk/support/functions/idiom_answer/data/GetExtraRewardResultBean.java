/*
 * Result of claiming an extra reward, holding the tier level claimed and the coins it awarded,
 * filled through setters.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 领取额外奖励的结果，带上所领取的档位
 */
public class GetExtraRewardResultBean {

    private int level;

    private int awardCoin;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
