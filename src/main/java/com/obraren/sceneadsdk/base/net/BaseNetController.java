package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * Base of the request controllers: the URLs of one backend service and a request builder.
 */
public abstract class BaseNetController {

    protected Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    protected abstract String getServiceName();

    /**
     * Server host + this controller's service + path, e.g. http://host/scenead_core_service/api/x.
     */
    protected String getUrl(String path) {
        return getUrl(getServiceName(), path);
    }

    protected String getUrl(String serviceName, String path) {
        return NetUrls.getServerHost() + serviceName + path;
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.newBuilder(context);
    }
}
