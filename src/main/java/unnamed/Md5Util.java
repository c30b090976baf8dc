/*
 * Returns the MD5 digest of a byte array, or of a string's UTF-8 bytes, as 32 lowercase hex
 * characters. Null input, or an unavailable digest or encoding, gives an empty string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    public static String toMd5(byte[] input) {
        if (input == null) {
            return "";
        }

        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] temp = md5.digest(input);

        StringBuffer md5Str = new StringBuffer();
        int h;
        for (int i = 0; i < temp.length; i++) {
            // Masking makes the byte unsigned, and values under 16 get a leading zero so every
            // byte gives two digits: byte -1 gives "ff" and byte 10 gives "0a".
            h = temp[i] & 0xFF;
            if (h < 16) {
                md5Str.append("0");
            }
            md5Str.append(Integer.toHexString(h));
        }

        return md5Str.toString();
    }

    public static String toMd5(String str) {
        if (str == null) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        return toMd5(bytes);
    }

}
