/*
 * Wraps the user service for coin and user-info requests and turns the account events it later
 * receives from EventBus into callbacks on a single observer. The requests are sent by addCoin,
 * minusCoin and getUserInfo with no callback of their own. Results come back as AccountEvent
 * codes, which handleEvent routes on the main thread. The constructor registers with the default
 * EventBus, so onDestroy has to be called to end that subscription.
 */
package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.account.AccountEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 封面，做对外接口的集成对象
 *
 */
public class SceneAdFacade {

    /**
     * May be null, in which case handleEvent drops every event.
     */
    private ISceneAdObserver observer;

    private IUserService userService;

    public SceneAdFacade(Context context, ISceneAdObserver observer) {
        this.observer = observer;
        // Registration starts here, so the instance receives events from construction until
        // onDestroy; each registered facade gets its own copy of every event.
        EventBus.getDefault().register(this);

        userService = ServiceLocator.getService(IUserService.class);
    }

    /**
     * 增加金币
     *
     * @param coins 金币数量
     * @param type  变更类型（action）
     * @param desc  变更描述
     */
    public void addCoin(int coins, int type, String desc) {
        // The null last argument passes no callback; the outcome is expected back through
        // handleEvent as code 12 on success or 13 on failure.
        userService.addCoin(coins, type, desc, null);
    }

    /**
     * 从网络获取最近的用户信息
     */
    public void getUserInfo() {
        // The fetched user state is expected back through handleEvent as code 2.
        userService.getUserInfoFromNet(null);
    }

    /**
     * MAIN mode delivers on the Android main thread, so observer callbacks can touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AccountEvent event) {
        if (event == null) {
            return;
        }
        if (observer == null) {
            return;
        }
        // Any code other than the five handled below is only logged.
        int type = event.getWhat();
        LogUtils.logd(null, "SceneAdFacad 收到消息: " + type);
        switch (type) {
            // 获取用户信息成功
            case 2:
                // The data is cast without a check; an event with this code carrying another type
                // throws ClassCastException.
                UserInfoBean userState = (UserInfoBean) event.getData();
                observer.userStateReturned(userState);
                break;

            // 增加金币成功
            case 12:
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                // The awarded amount is reported before the new balance.
                observer.onAddCoinSucceed(userInfoBean.getAwardCoin());
                observer.onCoinChanged(userInfoBean.getUserCoin());
                break;

            // 减少金币成功
            case 22:
                // Success is signalled first, then the balance carried in the event data.
                observer.onMinusCoinSucceed();
                UserInfoBean userInfo = (UserInfoBean) event.getData();
                observer.onCoinChanged(userInfo.getUserCoin());
                break;

            // 增加金币失败
            case 13:
                // On failure the event data is the error message, not a UserInfoBean.
                String errmsg = (String) event.getData();
                observer.onAddCoinFailed(errmsg);
                break;

            // 减少金币失败
            case 23:
                observer.onMinusCoinFailed();
                break;
        }
    }

    /**
     * 减少金币
     *
     * @param coins 金币数量
     * @param type  变更类型（action）
     * @param desc  变更描述
     */
    public void minusCoin(int coins, int type, String desc) {
        // No callback is passed; the outcome is expected back as code 22 or 23.
        userService.subtractCoin(coins, type, desc);
    }

    public void onDestroy() {
        // Without this, EventBus keeps a reference to the facade and its observer, and callbacks
        // continue to arrive.
        EventBus.getDefault().unregister(this);
    }

}
