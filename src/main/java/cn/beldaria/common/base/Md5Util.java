package cn.beldaria.common.base;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits, used for cache and file names.
 */
public class Md5Util {

    /** Null digests as the empty text (an image slot with no picture yet is looked up by it). */
    public static String md5(String text) {
        return toHex(newDigest().digest((text == null ? "" : text).getBytes()));
    }

    public static String getMd5(String text) {
        return md5(text);
    }

    /** The digest of a file's content; "" when it cannot be read. */
    public static String fileMd5(String path) {
        MessageDigest digest = newDigest();
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(path)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
