/*
 * Receives a request's result or its failure message; RequestListenerUtils.deliver picks which.
 */
package com.obraren.sceneadsdk.base.net;

public interface RequestListener<T> {

    void onSuccess(T data);

    void onError(String msg);
}
