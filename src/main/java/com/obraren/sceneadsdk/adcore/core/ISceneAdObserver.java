/*
 * Lists the account and coin results an app can receive: the user's state, coins added, coins
 * subtracted, the balance change and each failure.
 */
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * SceneAdFacade 转给接入方的账户与金币结果
 */
public interface ISceneAdObserver {

    void userStateReturned(UserInfoBean userInfoBean);

    void onAddCoinSucceed(int awardCoin);

    void onCoinChanged(UserInfoBean.UserCoin userCoin);

    void onMinusCoinSucceed();

    void onAddCoinFailed(String msg);

    void onMinusCoinFailed();
}
