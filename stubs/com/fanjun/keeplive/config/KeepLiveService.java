package com.fanjun.keeplive.config;

/**
 * Stand-in for the KeepLive library (see com.fanjun.keeplive.KeepLive): the keep-alive work's
 * callbacks, under the names the code calls: a() when the work runs, b() when it stops.
 */
public interface KeepLiveService {

    void a();

    void b();
}
