package com.obraren.sceneadsdk.support.functions.wheel.data;

/**
 * 转盘首页数据
 */
public class WheelDataBean {
}
