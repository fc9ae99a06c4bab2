/*
 * Encrypts and decrypts UTF-8 text with DES in CBC mode and passes the ciphertext through the
 * project's Base64 wrapper. Both directions share one cipher builder, and both turn any failure
 * into an empty string.
 */
package com.jaldavo.stosilkbag.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES/CBC/PKCS5Padding 加解密，密文为 Base64 字符串。
 * 密钥与向量取调用方所给字符串 UTF-8 的前 8 个字节。
 */
public class DesUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 加密，失败时返回 ""
     */
    public static String encrypt(String data, String key, String iv) {
        try {
            return Base64.encodeBytes(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(UTF8)));
        } catch (Exception e) {
            // Failures are logged with printStackTrace before the empty string is returned.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解密，密文或密钥不对时返回 ""
     */
    public static String decrypt(String data, String key, String iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data)), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 key bytes and throws if there are fewer than 8; the IV takes
        // bytes 0 to 7 and also needs at least 8, and both exceptions end in the callers' catch
        // blocks.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8))),
                new IvParameterSpec(iv.getBytes(UTF8), 0, 8));
        return cipher;
    }
}
