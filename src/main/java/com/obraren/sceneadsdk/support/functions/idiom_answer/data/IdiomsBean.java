package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 题目中展示的一个成语
 */
public class IdiomsBean {
}
