package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral ad SDK: one native ad, made for the unit that asked for it.
 */
public class Campaign {

    private final String title;
    private final String desc;

    Campaign(String unitId) {
        title = "Mintegral 广告 " + unitId;
        desc = "广告单元 " + unitId + " 的推广内容";
    }

    public String getAppName() {
        return title;
    }

    public String getAppDesc() {
        return desc;
    }

    public String getAdCall() {
        return "立即查看";
    }
}
