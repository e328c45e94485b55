/*
 * Encrypts and decrypts server text. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it, both through a fresh Cipher that cipher() makes on every call.
 */
package com.cyvetia.happycall.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The wire encoding of the server protocol: AES/CBC/PKCS5Padding over UTF-8 text, with the
 * key and IV of Myconstants, as Base64 text.
 */
public class AesUtils {

    public static String encrypt(String text, String key, String iv) throws Exception {
        // NO_WRAP keeps the Base64 on one line, so no line breaks end up inside the JSON body.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv)
                .doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key, String iv) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv)
                .doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key's UTF-8 bytes must number 16, 24 or 32 and the IV's must number 16, or init
        // throws.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
