/*
 * Carries a withdrawal status code; the two-argument form attaches the WithdrawBean result for the
 * success code.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;
import com.obraren.sceneadsdk.support.functions.withdraw.data.WithdrawBean;

/**
 * 提现状态：1 开始，2 成功（带结果），3 失败
 */
public class WithdrawEvent extends BaseEvent<WithdrawBean> {

    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        super(what, data);
    }
}
