package com.obraren.sceneadsdk.support.functions.zjtxSignInDialog.data;

/**
 * 该配置是否展示广告
 */
public class ZjtxSignInShowAdBean {
}
