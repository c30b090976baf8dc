/*
 * Shared defaults; both longs are 0 because bytesToUnsignedLong returns 0 for arrays not exactly
 * four bytes long.
 */
package unnamed;

public class DefaultValues {
    public static byte[] DEFAULT_BYTES = {};
    public static long DEFAULT_LONG_A = BthUtils.bytesToUnsignedLong(new byte[]{});
    public static long DEFAULT_LONG_B = BthUtils.bytesToUnsignedLong(new byte[]{});
}
