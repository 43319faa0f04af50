/*
 * Holds the wheel's start data: the prize coin list, which WheelActivity joins into one line, and
 * the remaining draw count it displays.
 */
package com.obraren.sceneadsdk.support.functions.wheel.data;

import java.util.List;

/**
 * 转盘首页数据
 */
public class WheelDataBean {

    /**
     * 转盘上的奖品（金币数）
     */
    private List<Integer> prizes;

    /**
     * 剩余抽奖次数
     */
    private int lessLotteryCount;

    public List<Integer> getPrizes() {
        return prizes;
    }

    public void setPrizes(List<Integer> prizes) {
        this.prizes = prizes;
    }

    /**
     * Each later draw's own remaining count replaces this one on screen.
     */
    public int getLessLotteryCount() {
        return lessLotteryCount;
    }

    public void setLessLotteryCount(int lessLotteryCount) {
        this.lessLotteryCount = lessLotteryCount;
    }
}
