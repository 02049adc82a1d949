/*
 * Encrypts and decrypts text with DES in CBC mode with PKCS5 padding, and carries the ciphertext
 * as Base64. Both directions build the key and the IV from the same eight bytes of DES_KEY, so
 * decrypt can only read text produced with those same bytes. On any failure, both methods log the
 * exception and return an empty string instead of throwing.
 */
package cn.beldaria.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {
    /**
     * Its UTF-8 bytes are both the DES key and the CBC IV. For DES, cipher.init needs an IV of
     * exactly eight bytes, so a value of another length makes both methods fail. A different
     * eight-byte value can no longer decrypt earlier output.
     */
    public static final String DES_KEY = "Zupu2024";

    public static String decrypt(String message) {
        // Null or empty input returns an empty string before any cipher work.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        try {
            byte[] messageByte = Base64.decode(message.getBytes(), Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec key = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(key);
            /* TODO：使用‘DES_KEY’作为初始化向量IV的key明文具有较致命的缺点，普通的不建议使用这种方法*/
            IvParameterSpec iv = new IvParameterSpec(DES_KEY.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);

            byte[] plainText = cipher.doFinal(messageByte);
            // Decodes with the platform default charset, the same one encrypt uses through
            // message.getBytes(), so a round trip on one device restores the text.
            return new String(plainText);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().logError(e.toString());
        }
        return "";
    }

    /**
     * A null message throws inside the try, so the result is an empty string.
     */
    public static String encrypt(String message) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec key = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(key);
            /* TODO：使用‘DES_KEY’作为初始化向量IV的key明文具有较致命的缺点，普通的不建议使用这种方法*/
            IvParameterSpec iv = new IvParameterSpec(DES_KEY.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

            byte[] DES2 = cipher.doFinal(message.getBytes());
            // Base64.DEFAULT inserts a newline every 76 characters and at the end. trim removes
            // only the outer whitespace, so long results keep their inner line breaks, which
            // Base64.decode in decrypt accepts.
            String base64 = new String(Base64.encode(DES2, Base64.DEFAULT)).trim();

            return base64;
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().logError(e.toString());
        }

        return "";
    }
}
