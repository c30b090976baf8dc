package unnamed;

/**
 * XXTEA encryption.
 */
public class Xxtea {
  /**
   * Data is padded to a whole number of 4-byte ints before encryption.
   */
  private static int blockSize = 4;

  /**
   * Pads a byte array to the block size and encrypts it using xxtea
   * @param data
   *          Data to encrypt
   * @param key
   *          Key for encryption
   * @return Encrypted result
   */
  public static byte[] xxteaEncrypt(byte[] data, byte[] key) {
    // skip empty data
    if (data.length == 0) {
      // Empty input is returned as is, without padding.
      return data;
    }

    // add padding to block_size
    int length = data.length;
    // Always adds 1 to 4 bytes, each holding the pad count: 5 bytes gives 3 bytes of value 3; 8
    // bytes gives 4 bytes of value 4.
    int pad_size = blockSize - (length % blockSize);
    length += pad_size;
    byte[] paddedData = new byte[length];
    System.arraycopy(data, 0, paddedData, 0, data.length);
    for (int k = data.length; k < length; k++) {
      paddedData[k] = (byte)pad_size;
    }

    // covert data to int array
    int[] v = toIntArray(paddedData, true);

    // convert key to int array
    int[] k = toIntArray(key, false);

    // encrypt
    v = mix(v, k);

    return toByteArray(v, false);
  }

  /**
   * Encrypt a int array in place
   *
   * @param v
   *          Data to be encrypted
   * @param k
   *          Encrypt key, zero-padded to four ints if shorter
   * @return Encrypt result
   */
  public static int[] mix(int[] v, int[] k) {
    // Fewer than two ints cannot be mixed, so a single block is returned unchanged.
    int n = v.length - 1;
    if (n < 1) {
      return v;
    }
    if (k.length < 4) {
      int[] key = new int[4];
      System.arraycopy(k, 0, key, 0, k.length);
      k = key;
    }
    int z = v[n], y = v[0], delta = 0x9e3779b9, sum = 0, e;
    int rounds;
    int p;
    // Fewer ints mean more rounds: 2 ints give 6 + 52/2 = 32 rounds, 16 ints give 6 + 3 = 9.
    for (rounds = 6 + 52 / (n + 1); (rounds-- > 0); ) {
      sum += delta;
      e = sum >>> 2 & 3;
      for (p = 0; p < n; p++) {
        y = v[p + 1];
        z = v[p] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y)
            + (k[p & 3 ^ e] ^ z);
      }
      y = v[0];
      z = v[n] += (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y)
          + (k[p & 3 ^ e] ^ z);
    }
    return v;
  }

  /**
   * Convert byte array to int array
   *
   * @param v
   *          Byte array to be converted
   * @param parse_length
   *          Not used
   * @return Covert result
   */
  private static int[] toIntArray(byte[] v, boolean parse_length) {
    int length = v.length;
    // Trailing bytes past a multiple of 4 would overflow the array; callers pass padded data or a
    // 16-byte key.
    int n = (length >>> 2);

    int[] result = new int[n];

    for (int i = 0; i < length; i++) {
      // Little-endian: byte i goes into bits 8*(i%4) of int i/4.
      result[i >>> 2] |= (v[i] & 0xff) << ((i & 3) << 3);
    }

    return result;
  }

  /**
   * Convert int array to byte array
   *
   * @param v
   *          Int array to be converted
   * @param parse_length
   *          Whether the last int holds the byte length of the result
   * @return Covert result, or null if the stored length is too large
   */
  private static byte[] toByteArray(int[] v, boolean parse_length) {
    int n = v.length << 2;

    int length = n;
    if (parse_length) {
      // The last int is read as the true byte length; a value larger than the data yields null.
      length = v[v.length - 1];
      if (length > n) {
        return null;
      }
    }

    byte[] result = new byte[length];
    for (int i = 0; i < length; i++) {
      result[i] = (byte)(((v[i >>> 2] >>> ((i & 3) << 3)) & 0xff));
    }
    return result;
  }
}
