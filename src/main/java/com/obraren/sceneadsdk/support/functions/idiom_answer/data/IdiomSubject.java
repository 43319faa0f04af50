/*
 * One quiz subject, with getters and setters only; its idioms and options have the same types as
 * the lists that TopicView.setTopic and OptionsView.showOptions take.
 */
package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

import java.util.List;

/**
 * 一道成语题：题目ID、展示的成语与选项
 */
public class IdiomSubject {

    private int idiomSubjectId;

    private List<IdiomsBean> idioms;

    private List<String> options;

    public int getIdiomSubjectId() {
        return idiomSubjectId;
    }

    public void setIdiomSubjectId(int idiomSubjectId) {
        this.idiomSubjectId = idiomSubjectId;
    }

    public List<IdiomsBean> getIdioms() {
        return idioms;
    }

    public void setIdioms(List<IdiomsBean> idioms) {
        this.idioms = idioms;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }
}
