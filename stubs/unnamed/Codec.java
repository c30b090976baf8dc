// Stands in for the WeChat SDK's byte codec, under the name its key helper (KeyDeriver) uses:
// encode writes bytes as lowercase hexadecimal text, two digits a byte.
package unnamed;

public final class Codec {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private Codec() {
    }

    public static String encode(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            out[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return new String(out);
    }
}
