package com.obraren.sceneadsdk.base.net;

/**
 * Result of a request: the value, or the failure message.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
