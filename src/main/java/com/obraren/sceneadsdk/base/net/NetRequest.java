/*
 * Builds and sends one Volley JSON request. The Builder collects the URL, body, listeners, method
 * and mode, and build copies them into a NetRequest whose fields cannot change. request() wraps
 * them in a JsonObjectRequest and adds it to a single queue that every request shares. Errors
 * whose reply has a JSON body are rewritten so that getMessage returns the server's msg field.
 */
package com.obraren.sceneadsdk.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One JSON request sent with Volley. The response JSON goes to the success listener; an error,
 * whose message is the server's "msg" when it sent one, goes to the fail listener. Both arrive on
 * the main thread.
 */
public class NetRequest {

    /**
     * Created on first use and then shared; the synchronized getter keeps two threads from each
     * creating a queue.
     */
    private static RequestQueue sRequestQueue;

    private final Context context;
    private final String url;
    private final JSONObject json;
    private final Response.Listener<JSONObject> success;
    private final Response.ErrorListener fail;
    private final int method;
    private final int mode;

    private NetRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        json = builder.json;
        success = builder.success;
        fail = builder.fail;
        method = builder.method;
        mode = builder.mode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // Built from the application context, so the queue does not hold on to an activity.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    public void request() {
        // A missing success listener becomes an empty one, so Volley always has a listener to
        // deliver to.
        Response.Listener<JSONObject> listener = success != null ? success : response -> {
        };
        JsonObjectRequest request = new JsonObjectRequest(method, url, json, listener, fail) {
            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                NetworkResponse response = volleyError.networkResponse;
                // Failures that have no reply body, such as a timeout, keep Volley's own error and
                // message.
                if (response == null || response.data == null) {
                    return volleyError;
                }
                try {
                    String body = new String(response.data, StandardCharsets.UTF_8);
                    // A JSON body without msg gives an empty message, because optString returns ""
                    // for a missing key. For example, {"code":1,"msg":"bad"} gives "bad". A body
                    // that is not JSON falls to the catch below and keeps the original error.
                    return new ServerError(response, new JSONObject(body).optString("msg"));
                } catch (JSONException e) {
                    return volleyError;
                }
            }
        };
        // Not cached, so every call reaches the server.
        request.setShouldCache(false);
        // Mode 1 sends the request once: no retry that could repeat it on the server.
        if (mode == 1) {
            // Zero retries with a backoff multiplier of 1; the timeout stays at Volley's default.
            request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 1f));
        }
        getRequestQueue(context).add(request);
    }

    /**
     * An error status of the server, carrying its message.
     */
    private static class ServerError extends VolleyError {
        private final String msg;

        ServerError(NetworkResponse response, String msg) {
            super(response);
            this.msg = msg;
        }

        @Override
        public String getMessage() {
            return msg;
        }
    }

    public static class Builder {
        private final Context context;
        private String url;
        private JSONObject json;
        private Response.Listener<JSONObject> success;
        private Response.ErrorListener fail;
        /**
         * Stays 0, which is GET in Volley, when method is never called.
         */
        private int method;
        /**
         * The default of 0 keeps Volley's usual retry policy; only the value 1 changes it.
         */
        private int mode;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder json(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder success(Response.Listener<JSONObject> success) {
            this.success = success;
            return this;
        }

        public Builder fail(Response.ErrorListener fail) {
            this.fail = fail;
            return this;
        }

        /**
         * 0 GET, 1 POST
         */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
