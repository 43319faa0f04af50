/*
 * Holds the coins a red packet paid out; RedPacketDialog shows this amount once the open request
 * succeeds.
 */
package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 领取小红包的结果
 */
public class WheelGetRedPacketReward {

    private int awardCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }
}
