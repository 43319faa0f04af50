package com.obraren.sceneadsdk.base.net;

/**
 * Hands a result to a callback that may be null.
 */
public class NetCallbackHelper {

    public static <T> void notifySuccess(RequestCallback<T> callback, T data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public static <T> void notifyFail(RequestCallback<T> callback, String msg) {
        if (callback != null) {
            callback.onFail(msg);
        }
    }
}
