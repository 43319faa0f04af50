/*
 * Holds a withdrawal result's single message string, set and read through its accessors.
 */
package com.obraren.sceneadsdk.support.functions.withdraw.data;

/**
 * 提现结果，带服务端的提示
 */
public class WithdrawBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
