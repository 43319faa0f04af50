/*
 * Carries a wheel request's status code; only the two-argument form attaches a payload, typed as
 * Object.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 转盘请求的状态：1/3/2 转盘数据，4/6/5 抽奖，7/9/8 额外奖励，10/12/11 双倍奖励（开始/成功/失败）。
 * 成功时带解析出的数据。
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
