/*
 * Supplies the fixed reward-unit name shown to users.
 */
package com.obraren.sceneadsdk.adcore.utils.common;

public class ProductUtils {

    /**
     * 奖励单位
     */
    public static String getRewardUnit() {
        return "现金豆";
    }
}
