/*
 * Encrypt turns a string into single-line Base64 ciphertext, and encodeBase64File reads a whole
 * file into memory and Base64-encodes it the same way.
 */
package com.welbelix.shopass.until;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding of the request param, Base64 without line breaks; the back-end decodes it
 * with the same key and IV.
 */
public class AESUtils {

    private static final String KEY = "WelbelixShopAss1";
    private static final String IV = "ShopAssistant_IV";

    public static String Encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes in UTF-8, otherwise init
            // throws and the failure is wrapped below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"), new IvParameterSpec(IV.getBytes("UTF-8")));
            // Padding rounds the text up to whole 16-byte blocks, so 5 bytes of text give 16
            // bytes, which is 24 Base64 characters.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeBase64File(String path) {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                // read may return fewer bytes than asked, so it loops until the buffer is full.
                read += in.read(buffer, read, buffer.length - read);
            }
        } catch (IOException e) {
            // A missing or unreadable file gives an empty string.
            return "";
        }
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
