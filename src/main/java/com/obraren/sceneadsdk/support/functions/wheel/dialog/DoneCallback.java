/*
 * Callback with a single no-argument method that signals completion.
 */
package com.obraren.sceneadsdk.support.functions.wheel.dialog;

public interface DoneCallback  {

    void onDone();
}
