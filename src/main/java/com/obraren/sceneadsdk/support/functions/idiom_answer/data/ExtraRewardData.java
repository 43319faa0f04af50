/*
 * The extra-reward list: the number of right answers and the reward tiers. IdiomAnswerActivity
 * scans the tiers in list order for the first one that is reached and not yet received.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

import java.util.List;

/**
 * 额外奖励列表
 */
public class ExtraRewardData {

    /**
     * 答对的题数
     */
    private int correctCount;

    /**
     * Null until set; claimableLevel loops over it directly.
     */
    private List<ExtReward> extRewards;

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public List<ExtReward> getExtRewards() {
        return extRewards;
    }

    public void setExtRewards(List<ExtReward> extRewards) {
        this.extRewards = extRewards;
    }

    /**
     * 一档额外奖励：答对 needAnswerTimes 题可领取
     */
    public static class ExtReward {

        /**
         * Returned as the claimable level, where 0 means none, so a tier with level 0 would read
         * as no tier.
         */
        private int level;

        private int needAnswerTimes;

        /**
         * claimableLevel skips tiers that are already received.
         */
        private boolean received;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNeedAnswerTimes() {
            return needAnswerTimes;
        }

        public void setNeedAnswerTimes(int needAnswerTimes) {
            this.needAnswerTimes = needAnswerTimes;
        }

        public boolean isReceived() {
            return received;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }
    }
}
