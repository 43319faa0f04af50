package com.fanjun.keeplive.config;

/**
 * Stand-in for the KeepLive library (see com.fanjun.keeplive.KeepLive): the keep-alive work's
 * callbacks, onWorking() when the work runs, onStop() when it stops.
 */
public interface KeepLiveService {

    void onWorking();

    void onStop();
}
