/*
 * The list screens call this once, after reading the IV, key and payload from the word database.
 * It decodes, decrypts and rebuilds the text in one pass.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.cryptography;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the word payload: Base64 of AES/CBC/PKCS5Padding with a UTF-8 key and IV.
 */
public class AESEnDecryption {

    public static String decryptStrAndFromBase64(String ivStr, String keyStr, String enStr) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and IV are the raw UTF-8 bytes of the strings. The key must encode to 16, 24 or
        // 32 bytes and the IV to 16, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyStr.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(ivStr.getBytes(StandardCharsets.UTF_8)));
        // A wrong key or corrupt data usually fails here with a padding error, and the exception
        // goes to the caller.
        return new String(cipher.doFinal(Base64.decode(enStr, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
