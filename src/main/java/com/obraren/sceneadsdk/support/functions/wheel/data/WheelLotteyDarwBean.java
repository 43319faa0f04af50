package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 转盘抽奖结果
 */
public class WheelLotteyDarwBean {
}
