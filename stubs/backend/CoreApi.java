package backend;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Part of the backend stand-in: the SDK configuration and the outside ad configurations.
 */
public class CoreApi {

    /**
     * The SDK configuration it gives (the wheel's red packet pops every 3 draws); the run may change it.
     */
    public final JSONObject sdkConfig = new JSONObject(Collections.singletonMap("turnTablePopInterval", 3));

    CoreApi(BackendServer server) {
        server.route("/scenead_config_service/api/sdkConfig", call -> sdkConfig);
        server.route("/scenead_core_service/api/outSideAd/queryTableScreenConfig/*", call -> new JSONObject()
                .put("type", Integer.parseInt(call.lastSegment()))
                .put("adPositionId", "513")
                .put("openTableScreen", true));
        server.route("/scenead_core_service/api/adInteract/config/*", call -> new JSONObject()
                .put("configVersion", call.lastSegment())
                .put("adPositionId", "513"));
    }
}
