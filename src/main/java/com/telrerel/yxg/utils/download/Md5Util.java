package com.telrerel.yxg.utils.download;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests: raw bytes, and lowercase hex text.
 */
public class Md5Util {

    private Md5Util() {
    }

    /**
     * The 16-byte MD5 digest of the data.
     */
    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The MD5 of the text's UTF-8 bytes as 32 lowercase hex digits; "" for null.
     */
    public static String generateCode(String text) {
        if (text == null) {
            return "";
        }
        byte[] digest = md5(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16));
            sb.append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
