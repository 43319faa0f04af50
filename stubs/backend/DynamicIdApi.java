package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * Part of the backend stand-in: the ad sources' dynamic ids ({"appId", "appKey", "appSecret"} by
 * source), each sent as RSA cipher text made with the public half of its key pair.
 */
public class DynamicIdApi {

    /**
     * Each source's ids, by source name.
     */
    public final JSONObject sources = new JSONObject();

    public final KeyPair keys;

    DynamicIdApi(BackendServer server) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        server.route("/scenead_core_service/api/adPlugin/config/sdk", call -> {
            if (!call.query.containsKey("sdkVersion")) {
                throw new BackendServer.ApiError(400, "缺少sdkVersion");
            }
            JSONObject answer = new JSONObject();
            for (Iterator<String> it = sources.keys(); it.hasNext(); ) {
                String source = it.next();
                answer.put(source, encrypt(sources.getJSONObject(source).toString()));
            }
            return answer;
        });
    }

    /**
     * Encrypts in blocks of 117 bytes, as a 1024-bit key with PKCS#1 padding takes them.
     */
    private String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keys.getPublic());
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += 117) {
                out.writeBytes(cipher.doFinal(bytes, offset, Math.min(117, bytes.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
