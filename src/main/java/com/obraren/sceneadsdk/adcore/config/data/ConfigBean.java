/*
 * Plain bean for the backend's SDK configuration, filled by fastjson in SdkConfigController.
 * Primitive fields are zero or false when the JSON leaves them out.
 */
package com.obraren.sceneadsdk.adcore.config.data;

/**
 * The SDK configuration the backend gives.
 */
public class ConfigBean {

    private int idiomPopInterval;
    /**
     * Boxed, unlike the other intervals, so it stays null when the backend leaves it out, and
     * callers can tell "absent" from zero. Unboxing a null into an int throws.
     */
    private Integer turnTablePopInterval;
    /**
     * 锁屏广告的间隔和锁屏保护时间, 秒
     */
    private int lockScreenInterval;
    /**
     * Uses the same unit as lockScreenInterval.
     */
    private int lockScreenProtect;
    /**
     * 每天最多弹出锁屏广告的次数
     */
    private int lockScreenNumber;
    /**
     * False when the JSON leaves it out, as is openLockScreen below.
     */
    private boolean adEject;
    private boolean openLockScreen;

    public int getIdiomPopInterval() {
        return idiomPopInterval;
    }

    public void setIdiomPopInterval(int idiomPopInterval) {
        this.idiomPopInterval = idiomPopInterval;
    }

    /**
     * May return null; see the field.
     */
    public Integer getTurnTablePopInterval() {
        return turnTablePopInterval;
    }

    public void setTurnTablePopInterval(Integer turnTablePopInterval) {
        this.turnTablePopInterval = turnTablePopInterval;
    }

    public int getLockScreenInterval() {
        return lockScreenInterval;
    }

    public void setLockScreenInterval(int lockScreenInterval) {
        this.lockScreenInterval = lockScreenInterval;
    }

    public int getLockScreenProtect() {
        return lockScreenProtect;
    }

    public void setLockScreenProtect(int lockScreenProtect) {
        this.lockScreenProtect = lockScreenProtect;
    }

    public int getLockScreenNumber() {
        return lockScreenNumber;
    }

    public void setLockScreenNumber(int lockScreenNumber) {
        this.lockScreenNumber = lockScreenNumber;
    }

    public boolean isAdEject() {
        return adEject;
    }

    public void setAdEject(boolean adEject) {
        this.adEject = adEject;
    }

    public boolean isOpenLockScreen() {
        return openLockScreen;
    }

    public void setOpenLockScreen(boolean openLockScreen) {
        this.openLockScreen = openLockScreen;
    }
}
