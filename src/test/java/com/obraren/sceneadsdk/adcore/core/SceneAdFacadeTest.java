/*
 * Runs coin operations through SceneAdFacade against the test backend's account, which starts at
 * 100 coins, and checks the observer callbacks each one produces. next waits for a given number of
 * callbacks, joins them and clears the list, so every step checks only its own callbacks. A
 * successful add or minus reports the result and then the new balance. A minus above the balance
 * and an add of zero both fail.
 */
package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class SceneAdFacadeTest {

    private final List<String> seen = new ArrayList<>();

    private String next(int count) {
        TestEnv.waitUntil(() -> seen.size() >= count);
        String calls = String.join(" ", seen);
        seen.clear();
        return calls;
    }

    @Test
    public void coinsAndUserInfoReachTheObserver() {
        BackendServer server = TestEnv.initSdk(new SceneAdParams());
        server.account.coins = 100;
        SceneAdFacade facade = new SceneAdFacade(RuntimeEnvironment.getApplication(), new ISceneAdObserver() {
            public void userStateReturned(UserInfoBean bean) {
                seen.add("user " + bean.getUserCoin().getCoin());
            }

            public void onAddCoinSucceed(int awardCoin) {
                seen.add("added " + awardCoin);
            }

            public void onCoinChanged(UserInfoBean.UserCoin userCoin) {
                seen.add("coins " + userCoin.getCoin());
            }

            public void onMinusCoinSucceed() {
                seen.add("minus");
            }

            public void onAddCoinFailed(String msg) {
                seen.add("addFailed " + msg);
            }

            public void onMinusCoinFailed() {
                seen.add("minusFailed");
            }
        });

        facade.addCoin(30, 1, "签到");
        assertEquals("added 30 coins 130", next(2));
        facade.minusCoin(50, 2, "兑换");
        assertEquals("minus coins 80", next(2));
        facade.getUserInfo();
        assertEquals("user 80", next(1));
        // 81 is one more than the 80 left, so the deduction fails.
        facade.minusCoin(81, 2, "兑换");
        assertEquals("minusFailed", next(1));
        facade.addCoin(0, 1, "签到");
        assertEquals("addFailed 金币数量错误", next(1));
        // The backend still holds 100 + 30 - 50 = 80, so neither failed call changed the balance.
        assertEquals(80, server.account.coins);
        facade.onDestroy();
    }
}
