/*
 * Plain holder of an incentive module's state, filled and read only through its getters and
 * setters.
 */
package com.obraren.sceneadsdk.base.beans;

/**
 * 激励模块的状态：离开弹窗开关、可用奖励次数、模块名
 */
public class AdModuleExcitationBean {

    private String moduleName;

    /**
     * Stored as given; nothing here keeps it from going negative.
     */
    private int usableAwardCount;

    /**
     * 1 为打开
     */
    private int exitPopupSwitch;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getExitPopupSwitch() {
        // Returns the raw int, so callers compare it with 1 themselves.
        return exitPopupSwitch;
    }

    public void setExitPopupSwitch(int exitPopupSwitch) {
        this.exitPopupSwitch = exitPopupSwitch;
    }
}
