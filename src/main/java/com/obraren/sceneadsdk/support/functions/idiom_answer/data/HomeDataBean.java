package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 成语答题首页数据
 */
public class HomeDataBean {

    /**
     * 每答多少题展示一次广告
     */
    private int adShowIntervalAnswerTimes;

    public int getAdShowIntervalAnswerTimes() {
        return adShowIntervalAnswerTimes;
    }

    public void setAdShowIntervalAnswerTimes(int adShowIntervalAnswerTimes) {
        this.adShowIntervalAnswerTimes = adShowIntervalAnswerTimes;
    }
}
