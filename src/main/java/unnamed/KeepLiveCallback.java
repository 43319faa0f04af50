/*
 * Keep-alive service hooks for the resident notification; both working and stop events are
 * ignored.
 */
package unnamed;

import com.fanjun.keeplive.config.KeepLiveService;

/**
 * 保活回调
 */
class KeepLiveCallback implements KeepLiveService {
    KeepLiveCallback(ResidentNotice owner) {
    }

    @Override
    public void onWorking() {

    }

    @Override
    public void onStop() {

    }
}
