/*
 * Quiz home data; IdiomAnswerActivity takes its first subject from here.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 成语答题首页数据
 */
public class HomeDataBean {

    /**
     * 每答多少题展示一次广告
     */
    private int adShowIntervalAnswerTimes;

    /**
     * 当前的题目
     */
    private IdiomSubject idiomSubject;

    public int getAdShowIntervalAnswerTimes() {
        return adShowIntervalAnswerTimes;
    }

    public void setAdShowIntervalAnswerTimes(int adShowIntervalAnswerTimes) {
        this.adShowIntervalAnswerTimes = adShowIntervalAnswerTimes;
    }

    /**
     * Passed unchanged to the presenter as the first subject.
     */
    public IdiomSubject getIdiomSubject() {
        return idiomSubject;
    }

    public void setIdiomSubject(IdiomSubject idiomSubject) {
        this.idiomSubject = idiomSubject;
    }
}
