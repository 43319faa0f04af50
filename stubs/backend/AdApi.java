package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in: the ad positions' configurations, served from positions.json
 * (position id to its sources in order), the direct ad plans and interactive ads, served from
 * plans.json, and the ad statistics uploads and error reports.
 */
public class AdApi {

    private final JSONObject positions;
    private final JSONObject plans;

    AdApi(BackendServer server) throws IOException {
        positions = read("positions.json");
        plans = read("plans.json");
        server.route("/scenead_config_service/api/ad/position/*", call -> position(call.lastSegment()));
        server.route("/scenead_config_service/api/ad/plan/*", call -> find("plans", call.lastSegment(), "广告计划不存在: "));
        server.route("/scenead_config_service/api/ad/hudong/*", call -> find("hudong", call.lastSegment(), "互动广告不存在: "));
        server.route("/scenead_config_service/api/uploadAdTimes", call -> new JSONObject());
        server.route("/scenead_core_service/api/error-monitor", call -> new JSONObject());
    }

    private static JSONObject read(String name) throws IOException {
        try (InputStream in = AdApi.class.getResourceAsStream(name)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * A direct ad plan by its id, or an interactive ad by its position.
     */
    private JSONObject find(String kind, String id, String missing) throws BackendServer.ApiError {
        JSONObject found = plans.optJSONObject(kind).optJSONObject(id);
        if (found == null) {
            throw new BackendServer.ApiError(404, missing + id);
        }
        return found;
    }

    private JSONObject position(String id) throws BackendServer.ApiError, JSONException {
        JSONArray items = positions.optJSONArray(id);
        if (items == null) {
            throw new BackendServer.ApiError(404, "广告位不存在: " + id);
        }
        JSONArray config = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            config.put(new JSONObject(items.getJSONObject(i).toString()).put("adPositionId", id));
        }
        return new JSONObject().put("adConfig", config);
    }
}
