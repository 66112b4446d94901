/*
 * Computes MD5 digests of bytes or strings, optionally with a salt appended, and renders them as
 * uppercase hex. Every public path funnels through encryptMD5 into hashTemplate and then into
 * bytes2HexString. Null passes through both steps, so empty or null input yields null instead of a
 * string.
 */
package com.tellelin.eduplus.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密算法工具类
 *
 */
public final class EncryptUtils {

    private EncryptUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 字符串的 MD5 十六进制表示
     */
    public static String encryptMD5ToString(final String data) {
        // Encodes with the platform default charset, so the same text can hash differently where
        // that default differs.
        return encryptMD5ToString(data.getBytes());
    }

    public static String encryptMD5ToString(final String data, final String salt) {
        // The salt is appended to the data as text before encoding, so the digest covers the data
        // followed by the salt.
        return bytes2HexString(encryptMD5((data + salt).getBytes()));
    }

    public static String encryptMD5ToString(final byte[] data) {
        return bytes2HexString(encryptMD5(data));
    }

    public static String encryptMD5ToString(final byte[] data, final byte[] salt) {
        if (data == null || salt == null) {
            return null;
        }
        byte[] saltedData = new byte[data.length + salt.length];
        System.arraycopy(data, 0, saltedData, 0, data.length);
        System.arraycopy(salt, 0, saltedData, data.length, salt.length);
        return bytes2HexString(encryptMD5(saltedData));
    }

    public static byte[] encryptMD5(final byte[] data) {
        return hashTemplate(data, "MD5");
    }




    /**
     * Hash加密
     */
    private static byte[] hashTemplate(final byte[] data, final String algorithm) {
        // Null or zero-length input returns null here, which bytes2HexString then turns into a
        // null result.
        if (data == null || data.length <= 0) return null;
        try {
            //加密算法
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String bytes2HexString(final byte[] bytes) {
        if (bytes == null) return null;
        int len = bytes.length;
        if (len <= 0) return null;
        // Each byte becomes two hex characters, so a 16-byte MD5 digest becomes 32 characters; for
        // a byte of -1, both nibbles mask to 15 and map to 'F'.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}
