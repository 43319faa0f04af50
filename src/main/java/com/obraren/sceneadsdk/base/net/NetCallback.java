package com.obraren.sceneadsdk.base.net;

/**
 * The same listener as RequestListener under the name its implementers use.
 */
public interface NetCallback<T> extends RequestListener<T> {
}
