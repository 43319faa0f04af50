package com.obraren.sceneadsdk.base.net;

public class RequestListenerUtils {

    /**
     * A String is the failure message; anything else, null included, is the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> void deliver(RequestListener<T> listener, Object value) {
        if (listener == null) {
            return;
        }
        if (value instanceof String) {
            listener.onError((String) value);
        } else {
            listener.onSuccess((T) value);
        }
    }
}
