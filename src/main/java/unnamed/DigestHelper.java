/*
 * Hashes a string with MessageDigest and renders the digest as text, two characters per byte
 * looked up in HEX_DIGITS, high nibble first; digestToHex returns null when the requested
 * algorithm is not available.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestHelper {
    private static int bufferSize = 1024;

    protected static char[] HEX_DIGITS = new char[]{};

    public static String digestToHex(String pwd) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // getBytes uses the platform default charset, so the same text can hash differently on
            // platforms whose default charsets differ.
            digest.update(pwd.getBytes());
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException ex) {
        }
        return null;
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    private static String bytesToHexRange(byte[] bytes, final int start, final int length) {
        // end is exclusive; the buffer is sized for exactly two characters per byte in the range.
        final int end = start + length;
        StringBuffer buf = new StringBuffer(length * 2);
        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], buf);
        }
        return buf.toString();
    }

    private static void appendHexByte(byte b, StringBuffer out) {
        // The byte is promoted to int before masking, and masking before the shift stops sign
        // extension: for b = -1 (0xFF), (0xFFFFFFFF & 0xF0) >> 4 is 15, not -1.
        char high = HEX_DIGITS[(b & 0xF0) >> 4];
        char low = HEX_DIGITS[b & 0x0F];
        out.append(high);
        out.append(low);
    }
}
