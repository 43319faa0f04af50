/*
 * Describes one wheel draw as WheelActivity uses it: the prize shown, the id a later double
 * request sends, the remaining count that replaces the shown one, and whether to offer the extra
 * reward.
 */
package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 转盘抽奖结果
 */
public class WheelLotteyDarwBean {

    /**
     * Shown as the prize, and reused as the extra amount when doubling succeeds.
     */
    private int awardCoin;

    /**
     * 这次抽奖的金币明细，翻倍时带上
     */
    private long coinDetailId;

    private int lessLotteryCount;

    /**
     * 这次抽奖送一次看视频领取的额外奖励
     */
    private boolean extReward;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public long getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(long coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getLessLotteryCount() {
        return lessLotteryCount;
    }

    public void setLessLotteryCount(int lessLotteryCount) {
        this.lessLotteryCount = lessLotteryCount;
    }

    public boolean isExtReward() {
        return extReward;
    }

    public void setExtReward(boolean extReward) {
        this.extReward = extReward;
    }
}
