/*
 * Two request helpers. One RSA-encrypts a password with a built-in public key. The other signs a
 * sorted map of fields with salted SHA-256. Signing appends each key and then its value, in the
 * map's key order, skipping the "signature" key and empty keys or values. It then hashes the
 * result once with Shiro's SimpleHash. getSign, sign(map) and getSignature all use the variant
 * that also skips the literal value "null", and sign(String) uses rsaEncrypt.
 */
package cn.beldaria.familytree.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.SortedMap;

import javax.crypto.Cipher;

import org.apache.shiro.crypto.hash.SimpleHash;

public class SignUtils {

    private static class SingletonHolder {
        private static final SignUtils instance = new SignUtils();
    }
    public static SignUtils getInstance() {
        return SingletonHolder.instance;
    }

    public String rsaEncrypt(String password) {
        String test = "";
        try {
            // Base64 of an X.509 SubjectPublicKeyInfo, the form X509EncodedKeySpec parses.
            String publicKeyBase64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCqjY4jN+iPSkdJgLX0FU6KM7bBhD/Kr+lgdxSjXxmRhYIMOolBDUKFu0d/LCh4MJIsXTObmwx7ujsqjz+WA0/JisW9gXtXQN83eC2M9KbEx3J3617mQCawFA2gkqAAyB3WIR2nS7yNY15T+qP+JmsluSeKbSWHUArTAUNXhB6U0wIDAQAB";
            byte[] publicKeyBin = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBin);
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
            // PKCS#1 v1.5 padding limits the plaintext to the key's byte length minus 11.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey); //设置为加密模式
            // getBytes uses the platform default charset. On any failure the stack trace is
            // printed and "" is returned.
            test = Base64.encodeToString(cipher.doFinal(password.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return test;
    }

    /**
     * Example: {a: "1", b: "", c: "x", signature: "s"} hashes "a1cx". An exception inside the loop
     * is caught, and the hash covers whatever was appended before it.
     */
    public String computeSignature(SortedMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!entry.getKey().equals("signature") && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue()))
                {
                    sb.append(entry.getKey()).append(entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptData = sb.toString();
        // Salted, one iteration; toString gives the hex digest. The two variants use different
        // salts, so they give different results for the same map.
        SimpleHash hash = new SimpleHash("SHA-256", encryptData, "YOUR_SIGN_SALT", 1);
        return hash.toString();
    }

    public String computeSignatureNoNull(SortedMap<String, String> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Besides the StringUtil.isEmpty checks, drops values equal to the text "null".
                if (!entry.getKey().equals("signature") && !StringUtil.isEmpty(entry.getKey()) && !StringUtil.isEmpty(entry.getValue()) && !"null".equals(entry.getValue()))
                {
                    sb.append(entry.getKey()).append(entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String encryptData = sb.toString();
        SimpleHash hash = new SimpleHash("SHA-256", encryptData, "YOUR_SIGN_SALT_2", 1);
        return hash.toString();
    }

    /** The form field "signature" for a request's sorted fields: computeSignatureNoNull. */
    public String getSign(SortedMap<String, String> map) {
        return computeSignatureNoNull(map);
    }

    /**
     * Overloaded by argument type: a map gives the field signature, a String gives the RSA
     * ciphertext.
     */
    public String sign(SortedMap<String, String> map) {
        return computeSignatureNoNull(map);
    }

    public String getSignature(SortedMap<String, String> map) {
        return computeSignatureNoNull(map);
    }

    /** The pay password, RSA-encrypted as rsaEncrypt does. */
    public String sign(String password) {
        return rsaEncrypt(password);
    }

}
