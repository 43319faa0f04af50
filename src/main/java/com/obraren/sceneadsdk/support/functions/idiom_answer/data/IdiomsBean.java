/*
 * One idiom line of a subject; TopicView replaces every "_" in it with the chosen answer.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 题目中展示的一个成语
 */
public class IdiomsBean {

    /**
     * 成语，"_" 为待填的字
     */
    private String idiom;

    public String getIdiom() {
        return idiom;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }
}
