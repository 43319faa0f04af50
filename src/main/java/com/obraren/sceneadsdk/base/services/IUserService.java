package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.net.RequestCallback;

/**
 * The user's coins and info on the backend.
 */
public interface IUserService {

    void addCoin(int coins, int type, String desc, Object callback);

    void subtractCoin(int coins, int type, String desc);

    void getUserInfoFromNet(RequestCallback callback);
}
