package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 领取小红包的结果
 */
public class WheelGetRedPacketReward {
}
