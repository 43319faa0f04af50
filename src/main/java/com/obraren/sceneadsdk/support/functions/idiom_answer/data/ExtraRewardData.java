package com.obraren.sceneadsdk.support.functions.idiom_answer.data;

/**
 * 额外奖励列表
 */
public class ExtraRewardData {
}
