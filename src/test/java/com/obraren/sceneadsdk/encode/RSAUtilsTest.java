/*
 * Checks that RSAUtils.decryptByPrivate reverses block-wise RSA PKCS#1 encryption made with a
 * fresh 1024-bit key pair, with the ciphertext and the key passed as Base64. It also checks that a
 * key string that cannot be used gives an empty string.
 */
package com.obraren.sceneadsdk.encode;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

    @Test
    public void decryptsBlockByBlockWithThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Longer than one 1024-bit block can hold, so it is encrypted in two.
        String plain = "{\"appId\":\"" + "a".repeat(150) + "\",\"appKey\":\"密钥\"}";
        byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 117 bytes is the most PKCS#1 v1.5 padding lets a 128-byte block carry (128 - 11). Each
        // chunk becomes one 128-byte block, and the blocks are joined in order.
        for (int offset = 0; offset < bytes.length; offset += 117) {
            out.write(cipher.doFinal(bytes, offset, Math.min(117, bytes.length - offset)));
        }
        String cipherText = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        String key = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);

        assertEquals(plain, RSAUtils.decryptByPrivate(cipherText, key));
    }

    @Test
    public void aKeyThatIsNotOneGivesEmptyText() {
        // An unusable key gives empty text rather than an exception.
        assertEquals("", RSAUtils.decryptByPrivate("AAAA", "YOUR_RSA_PRIVATE_KEY"));
    }
}
