package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * Decrypts Base64 RSA (PKCS#1 padded) cipher text with a Base64 PKCS#8 private key. Gives an empty string when
     * the key or the text can't be decoded.
     */
    public static String decryptByPrivate(String cipherText, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
            // Long text is encrypted block by block, one key length each.
            int block = ((RSAPrivateKey) key).getModulus().bitLength() / 8;
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += block) {
                plain.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | IOException e) {
            LogUtils.loge("RSAUtils", e);
            return "";
        }
    }
}
