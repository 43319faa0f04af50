/*
 * Result of a submitted answer, filled through setters; IdiomResultView reads awardCoin to choose
 * its state and text.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 提交答案的结果：奖励的金币与下一题
 */
public class AnswerResultData {

    /**
     * Above 0 counts as a right answer on the result page; 0 or less counts as wrong.
     */
    private int awardCoin;

    private IdiomSubject nextIdiomSubject;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public IdiomSubject getNextIdiomSubject() {
        return nextIdiomSubject;
    }

    public void setNextIdiomSubject(IdiomSubject nextIdiomSubject) {
        this.nextIdiomSubject = nextIdiomSubject;
    }
}
