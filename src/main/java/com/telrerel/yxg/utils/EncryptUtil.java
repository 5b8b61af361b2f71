/*
 * Collects static helpers for MD5 hashing, AES and RSA encryption, Base64 and URL encoding, and
 * random strings. The MD5 helpers turn an id plus a noise string into a 32-character hex digest.
 * Their 16-character slices have the length that encryptByAes and decryptByAes require of a key,
 * though nothing here connects the two. AES results travel as Base64 text, while the RSA helpers
 * return raw bytes. simpleEncrypt and simpleDecrypt reverse each other only when both are called
 * with the same key and offset.
 */
package com.telrerel.yxg.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.telrerel.lib_common.util.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类
 *
 */
public class EncryptUtil {

    private static final String DEBUG_TAG = "EncryptUtil";

    /**
     * @return *:加密
     */
    public static String encryptByMd5(String data)
    {
        // Hashes the bytes of data in the platform default charset and hex-encodes the 16-byte
        // digest into 32 characters; a null data throws NullPointerException. If MD5 is
        // unavailable the result falls back to the decimal hashCode of data, which is shorter than
        // 32 characters, so the slicing helpers below depend on the normal path.
        String result;

        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] digest = messageDigest.digest();
            result = bytesToHexString(digest);
        }
        catch (NoSuchAlgorithmException e)
        {
            result = String.valueOf(data.hashCode());
        }

        return result.toLowerCase(Locale.CHINA);
    }

    /**
     * *:生成32位String类型md5  然后根据初始位置取出16位数据
     */
    public static String create16KeyByMd5(String c_id, String noise, int firstPosition)
    {
        // Valid firstPosition values run from 0 to 16, so the 16-character window fits inside the
        // 32-character digest; for example firstPosition 8 returns characters 8 to 23. A start
        // above 16 logs and returns an empty string, while a negative start passes this check and
        // makes substring throw.
        int lastPosition = firstPosition + 16;
        if (lastPosition > 32)
        {
            LogUtils.e(DEBUG_TAG, "初始位置不能大于16");
            return "";
        }
        return encryptByMd5(c_id + noise).substring(firstPosition, lastPosition);
    }

    /**
     * *:将，c_id,noise md5加密
     */
    public static String createKeyByMd5(String c_id, String noise)
    {
        // Returns the whole 32-character digest of c_id followed by noise with no separator, so
        // "ab" with "c" and "a" with "bc" give the same key.
        return encryptByMd5(c_id + noise);
    }

    /**
     * *:生成32位String类型md5  然后根据初始位置取出16位数据
     */
    public static String create16IvByMd5(String c_id, String noise, int firstPosition)
    {
        // Same window rule as create16KeyByMd5: starts from 0 to 16 are accepted, and larger ones
        // log and yield an empty string.
        int lastPosition = firstPosition + 16;
        if (lastPosition > 32)
        {
            LogUtils.e(DEBUG_TAG, "初始位置不能大于16");
            return "";
        }
        return encryptByMd5(c_id + noise).substring(firstPosition, lastPosition);
    }

    /**
     * *:将，c_id,noise md5加密
     */
    public static String createIvByMd5(String c_id, String noise)
    {
        // Computes exactly what createKeyByMd5 does for the same arguments, so a key and an IV
        // built from the same inputs are identical.
        return encryptByMd5(c_id + noise);
    }

    /**
     * @return *:文件转Base64  处理为url安全版
     */
    public static String getFileBase64StringByUrlSafe(File mFile)
    {
        // URL_SAFE swaps '+' and '/' for '-' and '_', but used alone it keeps the '=' padding and
        // the line breaks in the output.
        return getFileBase64String(mFile, Base64.URL_SAFE);
    }


    /**
     * @return *:文件转Base64
     */
    private static String getFileBase64String(File mFile, int flag)
    {
        // Returns an empty string when the file cannot be opened or read, because every exception
        // is caught below.
        String encodeBase64File = "";
        try
        {
            FileInputStream inputFile = new FileInputStream(mFile);
            // The whole file goes into one array sized from File.length cast to int, so the file
            // has to fit in memory and in an int length.
            byte[] buffer = new byte[(int) mFile.length()];
            inputFile.read(buffer);
            inputFile.close();
            encodeBase64File = Base64.encodeToString(buffer, flag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return encodeBase64File;
    }


    /**
     * @return *:AES加密方法 //参数 key必须是16位
     */

    public static String encryptByAes(String content, String rawKey, String rawIV)
    {
        try
        {
            // The length check counts characters, but the key bytes come from the platform default
            // charset. A 16-character key with non-ASCII characters yields more than 16 bytes,
            // ends in InvalidKeyException, and is caught below.
            if (rawKey != null && rawKey.length() == 16)
            {
                byte[] raw = rawKey.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher c_id = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // CBC needs a 16-byte IV. A rawIV of any other byte length raises
                // InvalidAlgorithmParameterException and the method returns an empty string, while
                // a null rawIV throws NullPointerException, which is not caught.
                c_id.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(rawIV.getBytes()));
                byte[] encrypted = c_id.doFinal(content.getBytes());
                // Base64.DEFAULT wraps long output and adds a trailing newline; decryptByAes
                // decodes with the same flag, which accepts them.
                return Base64.encodeToString(encrypted, Base64.DEFAULT);

            }
            else
            {
                LogUtils.e(DEBUG_TAG, "Key为空或长度不为16位");
                // A missing or wrong-length key returns null, whereas a crypto failure below
                // returns an empty string, so callers see two different failure values.
                return null;
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions; each of them falls through to this log
        // and the empty-string result.
        LogUtils.e(DEBUG_TAG, "加密异常！");

        return "";

    }

    /**
     * @return *:AES解密方法 //参数 key必须是16位
     */

    public static String decryptByAes(String content, String rawKey, String rawIV)
    {
        try
        {
            if (rawKey != null && rawKey.length() == 16)
            {
                // Here the key bytes are taken as UTF-8 and the IV bytes in the default charset,
                // unlike encryptByAes; for an ASCII key and IV both sides produce the same bytes.
                byte[] raw = rawKey.getBytes("UTF-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher c_id = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c_id.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(rawIV.getBytes()));
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
                // not caught here. A wrong key or IV usually surfaces as BadPaddingException and
                // returns null. The plaintext is rebuilt in the default charset.
                byte[] original = c_id.doFinal(Base64.decode(content.getBytes(), Base64.DEFAULT));
                return new String(original);
            }
            else
            {
                LogUtils.e(DEBUG_TAG, "key为空或key长度不是16位!");
                return null;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
            e.printStackTrace();
        }
        catch (InvalidKeyException e)
        {
            e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
            e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
            e.printStackTrace();
        }
        // Every caught failure returns null, the same value as a bad key.
        return null;
    }

    /**
     * 加密:数值左移key位后与offset异或，再做Base64编码
     */
    public static String simpleEncrypt(long loginAccount, int key, long offset)
    {
        // Shift binds tighter than XOR, so the value is (loginAccount << key) ^ offset: account 5,
        // key 2 and offset 3 give 20 ^ 3 = 23, and the Base64 of "23" is returned. For a long, key
        // is taken modulo 64, and bits shifted past bit 63 are lost, so only accounts small enough
        // to survive the shift come back intact.
        String desString = String.valueOf(loginAccount<<key ^ offset);
        //对结果进行base64编码返回字符串
        return Base64.encodeToString(desString.getBytes(), Base64.DEFAULT);
    }

    /**
     * 解密:Base64解码后与offset异或，再右移key位；解析失败返回-1
     */
    public static long simpleDecrypt(String encryptString, int key, long offset)
    {
        try
        {
            // DEFAULT decoding tolerates the trailing newline that simpleEncrypt's encoding
            // appends. Input that is not valid Base64 throws IllegalArgumentException, which the
            // catch below does not cover.
            String origin =
                new String(Base64.decode(encryptString, Base64.DEFAULT));
            // Reverses simpleEncrypt: 23 ^ 3 = 20, and 20 >> 2 = 5. The arithmetic right shift
            // keeps the sign bit, so negative intermediate values stay negative.
            return (Long.valueOf(origin) ^ offset) >> key;
        }catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // A decoded text that is not a decimal long yields -1.
        return -1;
    }

    private static String bytesToHexString(byte[] src)
    {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : src)
        {

            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff". Single-digit values such as 10 ("a") get a leading zero, which keeps
            // exactly two characters per byte.
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() == 1)
            {
                stringBuilder.append('0');
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 请求参数编码
     */
    public static String encodeUrlParam(String value)
    {
        String param = "";
        try
        {
            // Null or empty input returns an empty string. URLEncoder produces form encoding, so a
            // space becomes '+' rather than %20.
            if (!TextUtils.isEmpty(value))
            {
                param = URLEncoder.encode(value, "utf-8");
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // If UTF-8 is reported unsupported, the value is returned unencoded.
            param = value;
        }
        return param;
    }
    /**
     * 加密
     *
     * @param plainText 加密字符串
     * @param publicKey 公钥
     * @return 密文
     */
    public static byte[] encryptByPublicKey(byte[] plainText, String publicKey) throws Exception {
        // base64编码的公钥
        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
        // The key string must be the Base64 of an X.509 SubjectPublicKeyInfo encoding; parse and
        // cipher errors propagate to the caller as the declared Exception.
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // RSA加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // PKCS#1 v1.5 padding caps the input at the modulus size minus 11 bytes, for example 245
        // bytes with a 2048-bit key; longer input fails in doFinal.
        byte[] output = cipher.doFinal(plainText);
        return output;
    }

    /**
     * Performs the same RSA encryption as encryptByPublicKey, with the same key format and the
     * same input limit.
     */
    public static byte[] encryptByRSA(byte[] mibs, String publicKey) throws Exception {
        // base64编码的公钥
        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
        PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        // RSA加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        byte[] output = cipher.doFinal(mibs);
        return output;
    }

    /**
     * 获取长度为len的随机字符串
     * @param len  长度
     */
    public static String getRandomString(int len){
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        String string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for(int i = 0; i < len; i++){
            // nextInt(62) matches the 62-character alphabet, so every index is in range and each
            // character is equally likely; a len of zero or less returns an empty string.
            sb.append(string.charAt(random.nextInt(62)));
        }
        return sb.toString();
    }

    /**
     * 随机数加当前毫秒时间戳组成的字符串
     *
     */
    public static String getRandomString(){

        // A random number from 0 to 9999 without zero padding, followed by the epoch milliseconds,
        // so the total length varies; for example one digit plus 13 digits gives 14 characters.
        String xx = String.valueOf(new SecureRandom().nextInt(10000));
        String getMillisecond = String.valueOf(System.currentTimeMillis());

        return xx+getMillisecond;

    }

}
