package com.obraren.sceneadsdk.base.net;

public interface NetCallback<T> {

    void onSuccess(T data);

    void onError(String msg);
}
