/*
 * Reads the counts of ad shows and clicks, and adds one to either; every call takes a Context.
 */
package com.obraren.sceneadsdk.base.services;

import android.content.Context;

/**
 * Today's ad counters.
 */
public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);

    void addAdShowTimes(Context context);

    void addAdClickTimes(Context context);
}
