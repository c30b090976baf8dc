package unnamed;

/**
 * Number helpers: bytes to hex text, a long to its low bytes, and clamping to a range.
 */
public class HexUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Two upper-case hex digits per byte, each after prefix (if any), joined by separator (if any).
     */
    public static String toHex(byte[] bytes, String prefix, String separator) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0 && separator != null) {
                sb.append(separator);
            }
            if (prefix != null) {
                sb.append(prefix);
            }
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The low length bytes of value, most significant first when bigEndian.
     */
    public static byte[] toBytes(long value, int length, boolean bigEndian) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            byte b = (byte) (value >>> (8 * i));
            bytes[bigEndian ? length - 1 - i : i] = b;
        }
        return bytes;
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
