/*
 * Encrypts a string with a fixed RSA public key and returns the result as Base64 text. The key is
 * parsed from its Base64 X.509 form on every call.
 */
package com.quavifen.qiaoke.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a password for the server, which holds the matching private key.
 */
public class RSAUtil {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJFtMuAKaSCJhZsKn7qLXnqkamAEVk95XXuv7GKJtJTtxiWIkLi4WUc0AfBmDSLyl/4UHJ8MQFoLfmsKIUdSnC1fQkZIMc6CVHN+WDLlveoMDI2iKD7USIkk1NaeVgPGl79WVgojeq2zQJAXGePdMMxSUdgdbcC3SVo6FCKmkrPQIDAQAB";

    public static String encryptByPublicKey(String data) throws GeneralSecurityException {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        // PKCS#1 v1.5 padding randomizes each ciphertext and limits input to the modulus length
        // minus 11 bytes. Longer UTF-8 input makes doFinal throw a GeneralSecurityException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // NO_WRAP keeps the Base64 output on one line with no line breaks.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
